/*
 * Stand-in for the EasyFloat library (com.lzf.easyfloat, not served here): a view that floats over the activity,
 * can be dragged, and settles at a side.
 */
package com.lzf.easyfloat.widget.activityfloat;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.SidePattern;

/**
 * A float placed in the activity's layout. setFloatConfig inflates the config's layout into it; a drag moves it
 * (taps still reach its children) and on release it settles as the config's SidePattern says, inside its parent.
 */
public class FloatingView extends FrameLayout {

    private final int touchSlop;
    private FloatConfig config;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatConfig(FloatConfig config) {
        this.config = config;
        removeAllViews();
        if (config.getLayoutId() != null) {
            LayoutInflater.from(getContext()).inflate(config.getLayoutId(), this, true);
        }
        if (config.getFloatAnimator() != null && getParent() instanceof ViewGroup) {
            Animator animator = config.getFloatAnimator().enterAnim(this, (ViewGroup) getParent(), config.getSidePattern());
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canDrag() && track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag()) {
            return super.onTouchEvent(event);
        }
        track(event);
        return true;
    }

    private boolean canDrag() {
        return config != null && config.getDragEnable() && getParent() instanceof View;
    }

    /** Follows the finger; returns whether the gesture has become a drag. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startTranslationX + dx, startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && config.getSidePattern() == SidePattern.RESULT_HORIZONTAL) {
                    View parent = (View) getParent();
                    boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().translationX(toLeft ? -getLeft() : parent.getWidth() - getRight()).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Moves by translation, keeping the whole view inside its parent. */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        setTranslationX(Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX)));
        setTranslationY(Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY)));
    }
}
