/*
 * Confirmation screen shown after a conversion or purchase. It loads no data. Its back button
 * posts two user info events on the default EventBus and then closes the screen.
 */
package com.cloud.cat.gaming.mvp.pay;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;

public class ConvertOrPurchaseUpgradeSuccessActivity extends MvpActivity {

  AppCompatTextView back_home;

  @Override protected int getLayoutId() {
    return R.layout.activity_convert_purchase_upgrade_success;
  }

  @Override protected void initData() {
  }

  @Override protected void initView() {
    back_home.setOnClickListener(v -> {
      //更新用户信息
      EventBus.getDefault().post(new UserInfoEvent());
      // Both events are posted before finish(), and no data travels with them beyond their type.
      EventBus.getDefault().post(new UserInfoAccountEvent());

      finish();
    });
  }

  @Override public boolean statusBarDarkFont() {
    // Flips the base class's status bar font setting for this screen.
    return !super.statusBarDarkFont();
  }
}
