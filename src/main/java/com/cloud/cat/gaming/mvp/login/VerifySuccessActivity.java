/*
 * Shows the verification-success screen. Both the close icon and the system back action go through
 * onBackPressed, which leaves this screen, opens MainActivity and then calls finishAll on the
 * shared ActivityStack.
 */
package com.cloud.cat.gaming.mvp.login;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.helper.ActivityStack;

import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;

public class VerifySuccessActivity extends MvpActivity{

    AppCompatImageView close_iv;

    @Override
    protected void initView() {
        close_iv.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_success;
    }

    /**
     * MainActivity is started before finishAll is called, and the close icon reaches this same
     * path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(MainActivity.class);
        ActivityStack.getInstance().finishAll();
    }
}
