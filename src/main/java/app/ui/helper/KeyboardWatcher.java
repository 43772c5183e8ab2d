/*
 * Detects the soft keyboard opening and closing in one activity by comparing the root view height
 * with the visible window frame on each global layout pass, and reports the change to an optional
 * listener. attach registers a layout listener on the content view and application-wide lifecycle
 * callbacks; the callbacks let both registrations and all references be dropped when the watched
 * activity is destroyed. keyboardShown makes each state change report only once.
 */
package app.ui.helper;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {

    private KeyboardListener listener;

    private boolean keyboardShown;
    private int statusBarHeight;

    private Activity activity;
    private View contentView;

    private KeyboardWatcher(Activity activity) {
        this.activity = activity;
        contentView = activity.findViewById(android.R.id.content);
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // status_bar_height is looked up by name in the android package; if it is missing,
        // statusBarHeight stays 0 and nothing is subtracted.
        int resourceId = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.activity.getResources().getDimensionPixelSize(resourceId);
        }
    }

    public static KeyboardWatcher attach(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity in the application, so only the watched one triggers
        // cleanup.
        if (this.activity == activity) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            // removeOnGlobalLayoutListener exists from API 16 on; on older versions the layout
            // listener stays attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            this.activity = null;
            this.contentView = null;
            this.listener = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Example: root 2000 px and frame top 60, bottom 1200 give heightDiff 860, above 500, so
        // shown; when not fullscreen a 60 px status bar is subtracted and 800 is reported.
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

        // 可见区域比根布局少出四分之一以上时视为软键盘弹出
        if (!keyboardShown && heightDiff > contentView.getRootView().getHeight() / 4) {
            keyboardShown = true;
            // 非全屏时需减去状态栏高度
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff - statusBarHeight);
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff);
                }
            }
        } else if (keyboardShown && heightDiff < contentView.getRootView().getHeight() / 4) {
            keyboardShown = false;
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * A null listener is allowed; changes are then tracked but not reported.
     */
    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
