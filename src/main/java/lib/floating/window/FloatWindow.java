/*
 * Builds a view pinned over one activity's content and shows it. FloatWindow.with() starts a
 * FloatWindowBuilder whose setters only record settings. show() then inflates the layout into a
 * FloatView and adds it to the activity's android.R.id.content with the recorded gravity, offsets
 * and size. From then on FloatView handles touches itself: once a gesture moves past the touch
 * slop it takes the gesture from its children and follows the finger by changing its translation.
 * Each show() call adds a new view, and setLayout must come first because show() inflates
 * layoutId.
 */
package lib.floating.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import lib.floating.window.config.FloatWindowOptions;

/**
 * A view floating over one activity's content (ShowPattern.CURRENT_ACTIVITY): it lives and goes
 * with that activity, and can be dragged where the finger drops it (SidePattern.DEFAULT).
 */
public final class FloatWindow {

    private FloatWindow() {
    }

    public static FloatWindowBuilder with(Activity activity) {
        return new FloatWindowBuilder(activity);
    }

    public interface OnInvokeView {
        void invoke(View view);
    }

    public static final class FloatWindowBuilder {

        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private String tag;
        private boolean dragEnable;
        /**
         * Places the view in the top-start corner of the content area, and the offsets are
         * measured from there.
         */
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        /**
         * A false value here or in heightMatch means WRAP_CONTENT in that direction.
         */
        private boolean widthMatch;
        private boolean heightMatch;

        FloatWindowBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * invokeView gets the inflated layout once, to find its views and set their listeners.
         */
        public FloatWindowBuilder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public FloatWindowBuilder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public FloatWindowBuilder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public FloatWindowBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public FloatWindowBuilder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public FloatWindowBuilder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public FloatWindowBuilder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public FloatWindowBuilder setOptions(FloatWindowOptions options) {
            return this;
        }

        public void show() {
            // dragEnable is fixed when the view is built, so calling setDragEnable after show()
            // does not change a window already shown.
            FloatView floatView = new FloatView(activity, dragEnable);
            floatView.setTag(tag);
            // Inflating with floatView as parent but attachToRoot false lets the root of the
            // layout keep its layout_ attributes as FrameLayout params. The view is then added
            // explicitly on the next line.
            View content = LayoutInflater.from(activity).inflate(layoutId, floatView, false);
            floatView.addView(content);
            if (invokeView != null) {
                // Runs after the content is inside floatView but before floatView is attached to
                // the activity, so lookups within content work but nothing is laid out yet.
                invokeView.invoke(content);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity);
            // The offsets become left and top margins. For example, setGravity(TOP | START, 20,
            // 40) places the view 20 px from the left edge and 40 px from the top of the content
            // area.
            params.leftMargin = offsetX;
            params.topMargin = offsetY;
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, params);
        }
    }

    /**
     * Holds the float layout; a move past the touch slop drags it instead of reaching the children.
     */
    private static final class FloatView extends FrameLayout {

        private final boolean dragEnable;
        /**
         * Distance in pixels, scaled for screen density, that a finger may travel before a touch
         * counts as a drag.
         */
        private final int touchSlop;
        /**
         * Raw screen coordinates of the last down event. They are raw, not view-relative, because
         * the view itself moves under the finger during a drag.
         */
        private float downX;
        private float downY;
        /**
         * Translation at the down event. A drag adds the finger's travel to it, so successive
         * drags accumulate.
         */
        private float startTranslationX;
        private float startTranslationY;

        FloatView(Context context, boolean dragEnable) {
            super(context);
            this.dragEnable = dragEnable;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // With dragging off, every event goes to the children as in a plain FrameLayout.
            if (!dragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                // The down is recorded here but still passed on (false), so taps keep reaching the
                // children's click listeners.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationX = getTranslationX();
                    startTranslationY = getTranslationY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Returning true takes the rest of the gesture from the child, which Android
                    // sends ACTION_CANCEL, and routes later events to onTouchEvent. For example,
                    // with a slop of 16 px, a 10 px move keeps the touch with the child and a 20
                    // px move starts the drag.
                    return Math.abs(event.getRawX() - downX) > touchSlop
                            || Math.abs(event.getRawY() - downY) > touchSlop;
                default:
                    return false;
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!dragEnable) {
                return false;
            }
            // ACTION_DOWN reaches here only when no child consumed it. After an interception the
            // drag starts from the values saved in onInterceptTouchEvent, so the view does not
            // jump by the slop distance.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Example: a down at raw (100, 200) with translation (0, 0), then a move to (130,
                // 260), sets translation (30, 60). The layout position and margins stay unchanged.
                setTranslationX(startTranslationX + event.getRawX() - downX);
                setTranslationY(startTranslationY + event.getRawY() - downY);
            }
            // Returning true, including for the down, keeps the rest of the gesture coming to this
            // view.
            return true;
        }
    }
}
