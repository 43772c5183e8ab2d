/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat, not served here): a view that floats over the activity,
 * can be dragged, and settles at a side.
 */
package com.lzf.easyfloat.enums;

/** Where a dragged float settles: DEFAULT where it is dropped, RESULT_HORIZONTAL at the nearer left or right edge. */
public enum SidePattern {
    /**
     * Real EasyFloat defines many more sides.
     */
    DEFAULT,
    RESULT_HORIZONTAL
}
