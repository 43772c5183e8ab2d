/*
 * Stand-in for the XBanner library (com.stx.xhb.androidx, not served here): a banner that pages through its items,
 * lets the caller fill each page and reports taps.
 */
package com.stx.xhb.androidx.entity;

/** An item of the banner. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
