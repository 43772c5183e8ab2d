/*
 * Builder base for dialogs: a subclass calls setContentView, then looks up its views with
 * findViewById, and callers chain the setters before create(). The self type B lets each setter
 * return the subclass, so chains keep the subclass's own methods. create() copies the settings
 * into a CatDialog only once, so setters called after that no longer reach the dialog.
 */
package com.cloud.cat.gaming.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.cat.base.CatDialog;

/**
 * Dialog builder: a subclass sets its layout and finds its views, then create() makes the dialog
 * once and later calls return the same one.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialog<B extends BaseDialog<B>> {

    private final FragmentActivity activity;
    private View contentView;
    private CatDialog dialog;
    /**
     * The defaults give a centred, cancelable dialog that also closes on an outside touch.
     */
    private int gravity = Gravity.CENTER;
    private int animStyle;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public BaseDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, so the root's layout_width and layout_height are not applied;
        // the window is sized to wrap the content instead.
        contentView = LayoutInflater.from(activity).inflate(layoutId, null, false);
    }

    public View findViewById(int id) {
        // contentView is null until setContentView has run, so this needs that call first.
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    /**
     * Null until create() has run.
     */
    public CatDialog getDialog() {
        return dialog;
    }

    public B setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return (B) this;
    }

    public B setGravity(int gravity) {
        this.gravity = gravity;
        return (B) this;
    }

    public B setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (B) this;
    }

    public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (B) this;
    }

    public CatDialog create() {
        if (dialog == null) {
            dialog = new CatDialog(activity);
            // Must come before setContentView: requesting a window feature after content has been
            // added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // The layout draws its own background, so the window's is cleared.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
            // 0 is the default animStyle and leaves the window's own animations in place.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
        }
        return dialog;
    }
}
