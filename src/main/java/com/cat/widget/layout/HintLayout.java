/*
 * Adds a hint overlay to a FrameLayout lazily: the first show() builds a vertical icon-and-text
 * panel that fills the frame, and later calls only reveal it again. hide() and isShowing() work
 * before any show(), but setIcon and setHint need show() to have built the views first.
 */
package com.cat.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Frame that can cover its content with a centred icon and hint text (empty list, failed request).
 */
public class HintLayout extends FrameLayout {

    private LinearLayout hintView;
    private ImageView iconView;
    private TextView textView;

    public HintLayout(Context context) {
        super(context);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (hintView == null) {
            hintView = new LinearLayout(getContext());
            hintView.setOrientation(LinearLayout.VERTICAL);
            hintView.setGravity(Gravity.CENTER);
            // Takes the touches so the covered content cannot be used.
            hintView.setClickable(true);
            iconView = new ImageView(getContext());
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            hintView.addView(iconView);
            hintView.addView(textView);
            addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        hintView.setVisibility(View.VISIBLE);
        // Children added to the frame after the panel would otherwise draw over it, so it is
        // raised on every show.
        hintView.bringToFront();
    }

    public void hide() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return hintView != null && hintView.getVisibility() == View.VISIBLE;
    }

    /**
     * iconView is null until show() has run once, so calling this earlier throws
     * NullPointerException.
     */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Same precondition as setIcon: textView exists only after the first show().
     */
    public void setHint(CharSequence text) {
        textView.setText(text);
    }
}
