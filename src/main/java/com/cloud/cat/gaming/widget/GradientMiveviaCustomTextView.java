/*
 * Draws its text itself with a horizontal gradient shader that spans the view's width, centering
 * the text by its measured bounds. It never calls super.onDraw, so the inherited text drawing does
 * not happen.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

public class GradientMiveviaCustomTextView extends MiveviaCustomTextView {
    private LinearGradient gradient;
    private Paint paint;
    private int viewWidth = 0;
    private Rect textBounds = new Rect();

    public GradientMiveviaCustomTextView(Context context) {
        super(context);
    }

    public GradientMiveviaCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientMiveviaCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //得到使用该paint写上去的字的宽高，也可以理解为选取的范围
        viewWidth = getMeasuredWidth();
        // The shader is set on the view's own paint, so it stays on that paint after this draw.
        paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // A new gradient is built on every draw, running from x 0 to the measured width. The
        // colors are spread evenly because the positions array is null.
        gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{0xffdfab01, 0xffffed8c, 0xffad6301}, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);

        // Centering uses integer math. For example, width 300, bounds 100 by 20 and height 60 give
        // x 100 and a baseline at y 40.
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2, getMeasuredHeight() / 2 + textBounds.height() / 2, paint);


    }
}
