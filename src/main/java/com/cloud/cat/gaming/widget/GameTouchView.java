/*
 * A focusable view that can hand its whole touch stream to one registered listener. Every
 * constructor makes it focusable, including in touch mode. When a listener is set, its return
 * value alone decides whether an event is consumed, and View's default touch handling is skipped.
 * With no listener, or after null is set, the default handling applies.
 */
package com.cloud.cat.gaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GameTouchView extends View {

    private TouchEventListener listener;

    public GameTouchView(Context context) {
        super(context);
        initFocusable();
    }

    public GameTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusable();
    }

    public GameTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFocusable();
    }

    public GameTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFocusable();
    }

    private void initFocusable() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            return listener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener, and null restores default touch handling.
     */
    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Implementations should return true on the down event to keep receiving the rest of that
     * gesture.
     */
    public interface TouchEventListener {
        boolean onTouchEvent(final MotionEvent event);
    }
}
