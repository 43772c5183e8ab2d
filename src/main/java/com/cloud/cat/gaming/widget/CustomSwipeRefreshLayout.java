/*
 * A SwipeRefreshLayout whose refresh spinner uses a single color taken from the app's color
 * resources.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.cat.gaming.world.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {


    public CustomSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }


    private void applyColorScheme() {
        setColorSchemeColors(getResources().getColor(R.color.color_00e0a0));

    }

    public CustomSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor, the one used when inflating from layout XML, applies the color;
        // the one-argument constructor leaves the default spinner colors.
        applyColorScheme();
    }
}
