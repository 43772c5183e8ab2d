/*
 * An AppCompatTextView whose constructors all funnel into the three-argument one, which calls an
 * initialization hook whose body is empty. The shorter constructors pass 0 as the default style
 * attribute.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MiveviaCustomTextView extends AppCompatTextView {

    public MiveviaCustomTextView(Context context) {
        this(context, null);
    }


    public MiveviaCustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiveviaCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {


    }
}
