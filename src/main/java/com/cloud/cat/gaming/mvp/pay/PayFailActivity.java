/*
 * Failure screen that loads nothing. Its two buttons either close it or open the store in its
 * place.
 */
package com.cloud.cat.gaming.mvp.pay;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.world.R;

/**
 * Tells the user the payment failed (text2, text3); back closes it, store goes back to the store.
 */
public class PayFailActivity extends MvpActivity {

    AppCompatTextView back;
    AppCompatTextView store;
    AppCompatTextView text3;
    AppCompatTextView text2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(view -> finish());
        store.setOnClickListener(view -> {
            // Finishes after starting the store, so going back from the store does not return to
            // this screen.
            startActivity(PayStoreActivity.class);
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Light status bar font, as on the success screen.
     */
    @Override
    public boolean statusBarDarkFont() {
        // Returns the opposite of the base class's choice.
        return !super.statusBarDarkFont();
    }
}
