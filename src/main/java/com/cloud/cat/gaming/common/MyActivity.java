/*
 * Gives each activity a fixed start-up order: onCreate adds it to ActivityStack, then initActivity
 * sets the layout, binds the views, registers for events, styles the status bar and runs initView
 * before initData. onDestroy undoes this: pending delayed tasks first, then event registration,
 * then the stack entry.
 */
package com.cloud.cat.gaming.common;

import butterknife.ButterKnife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.helper.ActivityStack;
import app.ui.helper.EventBusHelper;
import app.ui.helper.HintHelper;

/**
 * Base of the app's activities: sets the layout, binds the views, registers on the EventBus and
 * keeps itself in ActivityStack while alive.
 */
public abstract class MyActivity extends AppCompatActivity {

    /**
     * One main-thread Handler is shared by all activities; each posts with itself as the token, so
     * its tasks can be removed on their own.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final HintHelper hintHelper = new HintHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        initActivity();
    }

    /**
     * Sets the content, binds the views and subscribers, then runs initView and initData.
     */
    public void initActivity() {
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks views up in the content just set.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        if (isStatusBarEnabled()) {
            // Immersive status bar: the content draws under a transparent bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                    .setAppearanceLightStatusBars(statusBarDarkFont());
        }
        // initView runs before initData, so data loading can rely on the views being set up.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public boolean isStatusBarEnabled() {
        // Return false to leave the window's default status bar untouched.
        return true;
    }

    /**
     * Dark status bar icons, for light screens.
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    public void showLoading() {
        hintHelper.showLoading(this);
    }

    public void showComplete() {
        hintHelper.hide();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Runs on the main thread after the delay; dropped if the activity is destroyed first.
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        // The activity is the token and the time is uptime-based: a 500 ms delay posted at uptime
        // 10000 runs at 10500. Returns false if the message could not be queued.
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override
    protected void onDestroy() {
        // Removing callbacks first keeps a pending task from running on a destroyed activity.
        HANDLER.removeCallbacksAndMessages(this);
        EventBusHelper.unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
