/*
 * Upgrade screen for a subscription. It loads and shows the user's current plan, and on a tap asks
 * PurchaseUpgradePresenter to upgrade to the ProductItem passed in the intent. initView must run
 * before any tap, since it fills the productItem that the click handler reads. Loading is shown
 * before each presenter call and cleared by the matching success or error callback. A successful
 * upgrade either opens the returned checkout URL in a viewer or, when none is returned, goes to
 * the success screen; the activity then closes.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.AnalyticsTracker;

import com.cloud.cat.gaming.entity.ProductItem;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.pay.purchaseupgrade.PurchaseUpgradePresenter;
import com.cloud.cat.gaming.mvp.pay.purchaseupgrade.PurchaseUpgradeView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.UpgradeSubResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

/**
 * 升级支付页
 */
public class PurchaseHigherVipActivity extends MvpActivity implements UserInfoView, PurchaseUpgradeView {

    AppCompatTextView continue_click;

    AppCompatTextView user_account;
    AppCompatImageView user_vip_status_iv;
    AppCompatTextView user_vip_status_tv;
    @MvpInject
    UserInfoPresenter userInfoPresenter;
    @MvpInject
    PurchaseUpgradePresenter purchaseUpgradePresenter;
    private ProductItem productItem;

    @Override
    protected void initData() {
        // The loading state lasts until showUserInfo or showUserInfoError calls showComplete.
        showLoading();
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void initView() {
        initIntent();
        initUserAccount();
        // Every tap shows loading and sends a new request. Apart from the product id and the
        // user's token, all the arguments are fixed values.
        continue_click.setOnClickListener(v -> {
            showLoading();
            UserManager user = UserManager.getInstance(this);
            purchaseUpgradePresenter.purchaseUpgrade(
                    "",
                    1,
                    "USD",
                    true,
                    true,
                    productItem.getProductId(),
                    "",
                    user.getToken(),
                    "");
        });
    }

    @Override
    public boolean statusBarDarkFont() {
        // Returns the opposite of the base class's choice for this screen.
        return !super.statusBarDarkFont();
    }

    /**
     * 初始化账户信息
     */
    private void initUserAccount() {
        UserManager user = UserManager.getInstance(this);

        // A guest shows "Guest" instead of the email.
        if (user.isGuest()) {
            user_account.setText("Guest");
        } else {
            user_account.setText(user.getEmail());
        }
    }

    private void initIntent() {
        // The extra must be present under the key productItem. Its subscription's id is copied
        // into productId, which the click handler sends.
        productItem = (ProductItem) getIntent().getSerializableExtra("productItem");
        productItem.setProductId(productItem.getSubscription().getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_higher_vip;
    }

    @Override
    public void showUserInfo(UserInfoResponse result) {
        showComplete();
        UserInfoResponse.Data data = result.getData();
        String vipStatus = data.getVip_type();
        int daysLeft = data.getDays_left();
        data.isIs_subscribe();
        showVipStatus(vipStatus, daysLeft);
    }

    @SuppressLint("SetTextI18n")
    private void showVipStatus(String vipStatus, int daysLeft) {
        // A status not listed here leaves the views unchanged. For Vip1 with 12 days left, the
        // icon is shown and the text reads premium_label + ": 12" + vip_free_back.
        switch (vipStatus) {
            case "Expired":
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_tv.setText(getString(R.string.vip_no));
                break;
            case "FreeTrial":
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_tv.setText(getString(R.string.vip_free));
                break;
            case "Vip1":
                user_vip_status_iv.setVisibility(View.VISIBLE);
                user_vip_status_iv.setBackgroundResource(R.drawable.vip1_icon);
                user_vip_status_tv.setText(getString(R.string.premium_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
            case "Vip2":
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_iv.setBackgroundResource(R.drawable.vip2_icon);
                user_vip_status_tv.setText(getString(R.string.platinum_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
        }
    }

    @Override
    public void showUserInfoError(Throwable error) {
        // A failed lookup only ends the loading state, so the status views stay as the layout
        // defines them.
        showComplete();
    }

    @Override
    public void showUpgrade(UpgradeSubResponse response) {
        showComplete();
        String checkoutUrl = response.getData().getCheckoutURL();
        AnalyticsTracker.getInstance().trackEvent("upgrade_subscription");

        // An empty or null URL means there is no external checkout step, so the success screen
        // opens instead. In either case finish closes this screen.
        if (TextUtils.isEmpty(checkoutUrl)) {
            startActivity(ConvertOrPurchaseUpgradeSuccessActivity.class);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutUrl)));
        }
        finish();
    }

    @Override
    public void showUpgradeError(Throwable e) {
        showComplete();
    }
}
