/*
 * Confirms a finished payment. Its one button starts the main screen and then finishes every
 * activity in ActivityStack.
 */
package com.cloud.cat.gaming.mvp.pay;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.helper.ActivityStack;

import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.main.MainActivity;
import com.cloud.cat.gaming.world.R;

public class PaySuccessActivity extends MvpActivity {

    AppCompatTextView back_home;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        back_home.setOnClickListener(view -> {
            startActivity(MainActivity.class);
            // This runs after startActivity, so the main screen has already been requested when
            // the stacked activities are finished.
            ActivityStack.getInstance().finishAll();
        });
    }

    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }
}
