/*
 * Stand-in for the XBanner library (com.stx.xhb.androidx, not served here): a banner that pages through its items,
 * lets the caller fill each page and reports taps.
 */
package com.stx.xhb.androidx.transformers;

/** Page change effects; Default is the plain slide of a ViewPager. */
public enum Transformer {
    /**
     * Only Default here; the library's enum also lists other effects.
     */
    Default
}
