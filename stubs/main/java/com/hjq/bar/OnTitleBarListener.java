/*
 * Stand-in for the TitleBar library (com.hjq.bar, not served here): a bar with a centred title and a back action at
 * its left. The title comes from the framework attribute android:title, so layouts need no custom attributes.
 */
package com.hjq.bar;

import android.view.View;

/** Told when a part of the bar is tapped. */
public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
