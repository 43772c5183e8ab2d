/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat, not served here): a view that floats over the activity,
 * can be dragged, and settles at a side.
 */
package com.lzf.easyfloat.enums;

/** Where the float shows: CURRENT_ACTIVITY keeps it inside the activity that holds it. */
public enum ShowPattern {
    /**
     * Real EasyFloat has more patterns.
     */
    CURRENT_ACTIVITY
}
