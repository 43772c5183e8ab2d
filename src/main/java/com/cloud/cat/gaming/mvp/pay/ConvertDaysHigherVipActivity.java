/*
 * Lets a member trade remaining membership days for a shorter Platinum period. On start it loads
 * user info, shows the membership status and computes how many days the conversion would give. The
 * continue button asks the conversion presenter to carry it out. A successful conversion logs an
 * analytics event with the computed count, opens the success screen and closes this one. Either
 * error only hides the loading indicator.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.annotation.SuppressLint;
import android.util.ArrayMap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.pay.convert.ConvertUpgradePresenter;
import com.cloud.cat.gaming.mvp.pay.convert.ConvertUpgradeView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.ConvertUpgradeResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import app.prefs.AnalyticsTracker;

import java.util.Map;

public class ConvertDaysHigherVipActivity extends MvpActivity
    implements UserInfoView, ConvertUpgradeView {

  AppCompatTextView user_account;
  AppCompatImageView user_vip_status_iv;
  AppCompatTextView user_vip_status_tv;
  AppCompatTextView continue_click;
  AppCompatTextView card_type_tv;
  /**
   * Days shown on the card and reported to analytics. It is set only in showUserInfo, so it stays
   * 0 until user info has loaded.
   */
  private int convertedDays;

  @MvpInject UserInfoPresenter userInfoPresenter;
  @MvpInject ConvertUpgradePresenter convertUpgradePresenter;

  @Override protected int getLayoutId() {
    return R.layout.activity_convert_days_higher_vip;
  }

  @Override protected void initData() {
    // Loading stays visible until showUserInfo or showUserInfoError calls showComplete.
    showLoading();
    userInfoPresenter.getUserInfo();
  }

  @Override protected void initView() {
    showAccountName();
    // Each tap shows loading and sends another conversion request; showComplete in either
    // conversion callback hides the indicator again.
    continue_click.setOnClickListener(v -> {
      showLoading();
      convertUpgradePresenter.convertUpgrade();
    });
  }

  @Override public boolean statusBarDarkFont() {
    return !super.statusBarDarkFont();
  }

  private void showAccountName() {
    // Reads the account from UserManager rather than from the user info response, so the name
    // appears before the network request returns.
    UserManager userManager = UserManager.getInstance(ConvertDaysHigherVipActivity.this);
    // A guest shows "Guest" instead of the email.
    if (userManager.isGuest()) {
      user_account.setText("Guest");
    } else {
      user_account.setText(userManager.getEmail());
    }
  }

  @Override public void showUserInfo(UserInfoResponse response) {
    showComplete();
    UserInfoResponse.Data data = response.getData();
    String vipType = data.getVip_type();//会员状态
    int daysLeft = data.getDays_left();//剩余天数
    data.isIs_subscribe();//是否订阅
    updateVipStatus(vipType, daysLeft);
    // Converts 40% of the remaining days, rounded down: 7 days left gives floor(2.8) = 2.
    convertedDays = (int) Math.floor(daysLeft * 0.4);
    // Any result of 1 or less becomes 1, so the card never offers zero days: 2 days left gives
    // floor(0.8) = 0, which is raised to 1.
    if (convertedDays - 1 <= 0) {
      convertedDays = 1;
    }
    String daysText = convertedDays + " days of Platinum membership";
    card_type_tv.setText(daysText);
  }

  @SuppressLint("SetTextI18n") private void updateVipStatus(String vipType, int days) {
    // A null vipType throws NullPointerException, as any String switch does. An unknown value
    // leaves both status views as they were.
    switch (vipType) {
      // Only Vip1 makes the icon visible and the other listed cases hide it; only the two Vip
      // cases put the day count between the label and vip_free_back.
      case "FreeTrial":
        user_vip_status_iv.setVisibility(View.GONE);
        user_vip_status_tv.setText(getString(R.string.vip_free));
        break;
      case "Vip1":
        user_vip_status_iv.setVisibility(View.VISIBLE);
        user_vip_status_iv.setBackgroundResource(R.drawable.vip1_icon);
        user_vip_status_tv.setText(
            getString(R.string.premium_label) + ": " + days + getString(R.string.vip_free_back));
        break;
      case "Vip2":
        user_vip_status_iv.setVisibility(View.GONE);
        user_vip_status_iv.setBackgroundResource(R.drawable.vip2_icon);
        user_vip_status_tv.setText(
            getString(R.string.platinum_label) + ": " + days + getString(R.string.vip_free_back));
        break;
      case "Expired":
        user_vip_status_iv.setVisibility(View.GONE);
        user_vip_status_tv.setText(getString(R.string.vip_no));
        break;
      default:
        break;
    }
  }

  @Override public void showUserInfoError(Throwable e) {
    showComplete();
  }

  @Override public void showConvertUpgradeSuccess(ConvertUpgradeResponse response) {
    showComplete();
    Map<String, String> params = new ArrayMap<>();
    // The count is tracked as a string under days_converted, for example "2" when 7 days were
    // left.
    params.put("days_converted", "" + convertedDays);
    AnalyticsTracker.getInstance().trackEventWithProps("convert_vip", params);
    // 跳转到转化订阅会员成功页面
    startActivity(ConvertOrPurchaseUpgradeSuccessActivity.class);
    // finish() takes this screen off the back stack, so leaving the success page does not return
    // here.
    finish();
  }

  @Override public void showConvertUpgradeError(Throwable e) {
    showComplete();
  }
}
