/*
 * A TitleBar from the com.hjq.bar library that hides its left view as soon as it is built. Every
 * constructor chains into the three-argument one, so this always happens.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;

public class MiveviaTitleBar extends TitleBar {
    public MiveviaTitleBar(Context context) {
        this(context, null);
    }

    public MiveviaTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiveviaTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hideLeftView();

    }

    /**
     * 隐藏左边的视图
     */
    private void hideLeftView() {
        // Uses GONE rather than INVISIBLE, so the left view also gives up its space in the layout.
        getLeftView().setVisibility(GONE);
    }
}
