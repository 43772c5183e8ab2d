/*
 * Test screen with three buttons that open pay screens: TestPayActivity_ViewBinding routes their
 * clicks into onClick, which picks the destination by view id.
 */
package com.cloud.cat.gaming.mvp.test;

import android.view.View;

import com.cloud.cat.gaming.dialog.cloudcat.VipDialog;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.pay.ConvertDaysHigherVipActivity;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

public class TestPayActivity extends MvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_pay;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Ids other than normal, vip1 and upgrade fall through the switch and do nothing;
     * startActivity here takes an activity class, not an Intent.
     */
    public void onClick(View view){
        // The store, the Platinum offer a Premium member gets, and the conversion to Platinum
        switch (view.getId()){
            case R.id.normal:
                startActivity(PayStoreActivity.class);
                break;
            case R.id.vip1:
                new VipDialog(this).create().show();
                break;
            case R.id.upgrade:
                startActivity(ConvertDaysHigherVipActivity.class);
                break;
        }
    }
}
