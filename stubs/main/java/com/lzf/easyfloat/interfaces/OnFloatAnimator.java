/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat, not served here): a view that floats over the activity,
 * can be dragged, and settles at a side.
 */
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;

/** The animation a float shows with; null for none. */
public interface OnFloatAnimator {
    /**
     * The real interface also has exitAnim.
     */
    Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern);
}
