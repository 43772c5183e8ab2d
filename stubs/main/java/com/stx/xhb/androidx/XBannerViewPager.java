/*
 * Stand-in for the XBanner library (com.stx.xhb.androidx, not served here): a banner that pages through its items,
 * lets the caller fill each page and reports taps.
 */
package com.stx.xhb.androidx;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The pager inside an XBanner. */
public class XBannerViewPager extends ViewPager {
    public XBannerViewPager(Context context) {
        super(context);
    }
}
