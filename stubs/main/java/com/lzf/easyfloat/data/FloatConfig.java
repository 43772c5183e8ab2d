/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat, not served here): a view that floats over the activity,
 * can be dragged, and settles at a side.
 */
package com.lzf.easyfloat.data;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;

/** Settings of a float: its layout, tag, patterns, animator and whether it can be dragged. */
public class FloatConfig {
    private Integer layoutId;
    private String floatTag;
    private boolean dragEnable = true;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private SidePattern sidePattern = SidePattern.DEFAULT;
    private OnFloatAnimator floatAnimator;

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public boolean getDragEnable() {
        return dragEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }

    public OnFloatAnimator getFloatAnimator() {
        return floatAnimator;
    }

    public void setFloatAnimator(OnFloatAnimator floatAnimator) {
        this.floatAnimator = floatAnimator;
    }
}
