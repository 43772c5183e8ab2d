/*
 * Shows the VIP store: the user's account and VIP status, a card banner whose pages switch between
 * premium and platinum product lists, and a Continue button that starts a Google Play purchase.
 * Loading is chained. initData asks for user info, showUserInfo stores vipType, daysLeft and
 * isSubscribed and only then requests pay types, and showPayType picks the plans from vipType. A
 * purchase goes through createOrder and then showCreateOrderSuccess, which keeps orderId and
 * launches billing; googlePayListener reports the result with that orderId, and showPaySuccess
 * opens the success screen. The banner, the adapter and the Continue path share selectedProduct,
 * selectedTab and both product lists.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.billing.BillingManager;
import app.prefs.AppUtils;
import app.ui.helper.ToastUtil;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.adapter.PayProductAdapter;
import com.cloud.cat.gaming.entity.PayCardInfo;
import com.cloud.cat.gaming.entity.ProductItem;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.pay.google.create.CreateOrderPresenter;
import com.cloud.cat.gaming.mvp.pay.google.create.CreateOrderView;
import com.cloud.cat.gaming.mvp.pay.google.success.PaySuccessPresenter;
import com.cloud.cat.gaming.mvp.pay.google.success.PaySuccessView;
import com.cloud.cat.gaming.mvp.pay.type.PayTypePresenter;
import com.cloud.cat.gaming.mvp.pay.type.PayTypeView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.GooglePlayCreateOrderResponse;
import com.cloud.cat.gaming.response.PayTypeResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class PayStoreActivity extends MvpActivity implements PayTypeView, UserInfoView, CreateOrderView, PaySuccessView {
    AppCompatTextView user_account;
    AppCompatImageView user_vip_status_iv;
    AppCompatTextView user_vip_status_tv;
    XBanner vip_type_viewpager;
    RecyclerView pay_store_lv;
    AppCompatTextView continue_click;
    private PayProductAdapter productAdapter;
    /**
     * This is the product Continue orders. It is set to the first entry whenever a list is shown
     * and replaced when the user taps a row.
     */
    private ProductItem selectedProduct;
    private List<ProductItem> premiumList;
    /**
     * Holds 0 while the premium list is shown and 1 for platinum. Only the two tab-select methods
     * change it, and startPurchase branches on it.
     */
    private int selectedTab = 0;
    private List<ProductItem> platinumList;
    /**
     * Copied from user info. For Vip1 it decides which plans are shown and what Continue does on
     * the platinum tab.
     */
    private boolean isSubscribed;
    /**
     * Holds the server order id from the last successful createOrder; it is sent back together
     * with the purchase result.
     */
    private String orderId;

    @MvpInject
    PayTypePresenter payTypePresenter;

    @MvpInject
    UserInfoPresenter userInfoPresenter;

    @MvpInject
    CreateOrderPresenter createOrderPresenter;

    @MvpInject
    PaySuccessPresenter paySuccessPresenter;

    /**
     * BillingManager calls this after a purchase. It forwards productId, receipt and token with
     * the orderId stored by showCreateOrderSuccess, so the order must be created before the
     * billing flow is launched.
     */
    private BillingManager.PurchaseListener googlePayListener = (productId, purchaseToken, receipt) -> {
        showLoading();
        paySuccessPresenter.paySuccess(orderId, productId, receipt, purchaseToken);
    };

    private BillingManager.ConfigListener billingListener = new PayStoreCallback(this);

    /**
     * A tapped row becomes the product Continue will order. The position and isWhiteSkin arguments
     * are not used.
     */
    private final PayProductAdapter.OnProductSelectListener productSelectListener = (item, position, isWhiteSkin) -> {
        selectedProduct = item;
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selection is reset to the first row before the list is swapped, which matches
            // the tab methods setting selectedProduct to index 0.
            productAdapter.setSelectedPosition(0);
            // Banner page 0 is the premium tab, and any other page is platinum.
            if (position == 0) selectPremiumTab();
            else selectPlatinumTab();
        }
    };

    /**
     * Styles each banner card from its PayCardInfo: platinum cards get the vip2 look with dark
     * text, and other cards get the vip1 look with white text. Only the matching vip layouts are
     * made visible; nothing is hidden here.
     */
    private final XBanner.XBannerAdapter cardBinder = (banner, item, view, position) -> {
        RelativeLayout cardLayout = view.findViewById(R.id.card_layout);
        AppCompatImageView cardImage = view.findViewById(R.id.card_iv);
        AppCompatTextView cardTypeText = view.findViewById(R.id.card_type_tv);
        LinearLayout vip2ImageLayout = view.findViewById(R.id.vip2_image_layout);
        LinearLayout vip2TextLayout = view.findViewById(R.id.vip2_text_layout);
        LinearLayout vip1ImageLayout = view.findViewById(R.id.vip1_image_layout);
        LinearLayout vip1TextLayout = view.findViewById(R.id.vip1_text_layout);

        PayCardInfo cardInfo = (PayCardInfo) item;
        if (cardInfo.isPlatinum()) {
            cardLayout.setBackgroundResource(R.drawable.vip2_card_bg);
            cardImage.setBackgroundResource(R.drawable.vip2_icon_black);
            cardTypeText.setText(R.string.baijin);
            cardTypeText.setTextColor(getResources().getColor(R.color.color_303135));
            vip2ImageLayout.setVisibility(View.VISIBLE);
            vip2TextLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setBackgroundResource(R.drawable.vip1_card_bg);
            cardImage.setBackgroundResource(R.drawable.vip1_icon);
            cardTypeText.setText(R.string.putong);
            cardTypeText.setTextColor(getResources().getColor(R.color.white));
            vip1ImageLayout.setVisibility(View.VISIBLE);
            vip1TextLayout.setVisibility(View.VISIBLE);
        }
    };
    private String vipType;
    private int daysLeft;
    private UserManager userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_store;
    }

    @Override
    protected void initData() {
        showLoading();
        // User info is fetched first because the plan list shown later depends on its vipType.
        // showUserInfo then requests the pay types.
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void initView() {
       refreshUserAccount();
        setupProductList();
        userManager = UserManager.getInstance(this);
        // A guest is also shown as "Guest" in refreshUserAccount.
        // Guests are sent to login instead of buying.
        if (userManager.isGuest()) {
            continue_click.setText("Sign in / Sign up to purchase");
        } else {
            continue_click.setText("Continue");
        }
        // isGuest is checked at click time, so a user who has signed in since the label was set is
        // sent on to purchase.
        continue_click.setOnClickListener(view -> {
            if (userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else {
                continueWithVipType();
            }
        });
        // Both listeners are registered on the BillingManager instance, so purchase results and
        // billing config callbacks reach this screen.
        BillingManager.getInstance(this).setPurchaseListener(googlePayListener);
        BillingManager.getInstance(this).setConfigListener(billingListener);
    }

    private void continueWithVipType() {
        // Expired, FreeTrial and Vip2 always order the selected one-time product. Only Vip1 goes
        // through the tab and subscription checks. An unrecognised vipType matches no case and
        // does nothing, as does a vipType that user info has not loaded.
        if (vipType == null) {
            return;
        }
        switch (vipType) {
            case "Expired":
            case "FreeTrial":
            case "Vip2":
                // Orders the one-time product of the current selection. The response continues in
                // showCreateOrderSuccess or showCreateOrderError.
                createOrderPresenter.createOrder("GooglePay", selectedProduct.getOnce().getId(), false, "USD");
                break;
            case "Vip1":
                startPurchase();
                break;
        }
    }

    private void startPurchase() {
        // Vip1 on the platinum tab: without a subscription the user goes to the days-conversion
        // screen, and with one the subscription purchases are queried. On the premium tab a
        // one-time order is created, as for the other types.
        if (selectedTab == 1 && !isSubscribed) {
            openConvertDaysActivity();
        } else if (selectedTab == 1 && isSubscribed) {
            BillingManager.getInstance(this).querySubsPurchases();
        } else {
            showLoading();
            createOrderPresenter.createOrder("GooglePay", selectedProduct.getOnce().getId(), false, "USD");
        }
    }

    public void openConvertDaysActivity() {
        Intent intent = new Intent(this, ConvertDaysHigherVipActivity.class);
        startActivity(intent);
        // finish() removes the store from the back stack, so going back from the conversion screen
        // does not return here.
        finish();
    }

    @Override
    public void showUserInfo(UserInfoResponse response) {
        UserInfoResponse.Data data = response.getData();
        vipType = data.getVip_type();
        daysLeft = data.getDays_left();
        isSubscribed = data.isIs_subscribe();
        // Pay types are requested only after vipType is stored, because dispatchPlansByVipType
        // switches on it.
        showVipStatus(vipType, daysLeft);
        payTypePresenter.getPayType();
    }

    @Override
    public void showPayType(PayTypeResponse response) {
        // Ends the loading started in initData, which covers both requests.
        showComplete();
        PayTypeResponse.Data data = response.getData();
        dispatchPlansByVipType(data);
    }

    @SuppressLint("SetTextI18n")
    private void showVipStatus(String vipType, int daysLeft) {
        // An unrecognised vipType leaves the status views as they were laid out.
        switch (vipType) {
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
                // For daysLeft 12 this shows premium_label, then ": 12", then vip_free_back.
                user_vip_status_tv.setText(getString(R.string.premium_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
            case "Vip2":
                // For Vip2 the platinum icon is assigned, but the view stays hidden.
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_iv.setBackgroundResource(R.drawable.vip2_icon);
                user_vip_status_tv.setText(getString(R.string.platinum_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
        }
    }

    public void dispatchPlansByVipType(PayTypeResponse.Data data) {
        // Expired and FreeTrial get both tabs from the server, Vip1 depends on the subscription,
        // and Vip2 gets only platinum cards and plans.
        switch (vipType) {
            case "Expired":
            case "FreeTrial":
                showDefaultPlans(data);
                break;
            case "Vip1":
                showPlansBySubscription(data);
                break;
            case "Vip2":
                showPlatinumTab(data);
                break;
        }
    }

    public void showDefaultPlans(PayTypeResponse.Data data) {
        List<PayCardInfo> cardLists = AppUtils.getCardList();
        setupVipBanner(cardLists);
        bindDefaultPlans(data);
    }

    /**
     * Stores both lists and starts on premium with its first product selected. get(0) throws on an
     * empty premium list.
     */
    private void bindDefaultPlans(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        premiumList = data.getPremium().getList();
        productAdapter.setData(premiumList);
        productAdapter.setWhiteSkin(false);
        selectedProduct = premiumList.get(0);
    }

    private void showPlansBySubscription(PayTypeResponse.Data data) {
        List<PayCardInfo> cardLists = AppUtils.getCardList();
        setupVipBanner(cardLists);
        // Subscribed Vip1 users get the server's platinum list, while unsubscribed ones get a
        // placeholder platinum entry.
        if (isSubscribed) bindSubscribedPlans(data);
        else showPremiumPlans(data);
    }

    private void bindSubscribedPlans(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        premiumList = data.getPremium().getList();
        productAdapter.setData(premiumList);
        productAdapter.setWhiteSkin(false);
        selectedProduct = premiumList.get(0);
    }

    /**
     * For unsubscribed Vip1 the platinum tab holds no server products. startPurchase sends
     * Continue on that tab to the conversion screen instead of creating an order.
     */
    private void showPremiumPlans(PayTypeResponse.Data data) {
        // Single type-3 entry carrying the remaining days
        platinumList = new ArrayList<>();
        ProductItem productItem = new ProductItem();
        productItem.setDaysLeft(daysLeft);
        productItem.setType(3);
        platinumList.add(productItem);
        premiumList = data.getPremium().getList();
        productAdapter.setData(premiumList);
        productAdapter.setWhiteSkin(false);
        selectedProduct = premiumList.get(0);
    }

    /**
     * Vip2 uses the platinum card set and starts directly on the platinum list; premiumList is not
     * filled on this path.
     */
    private void showPlatinumTab(PayTypeResponse.Data data) {
        List<PayCardInfo> platinumCardList = AppUtils.getPlatinumCardList();
        setupVipBanner(platinumCardList);
        showPlatinumPlans(data);
    }

    private void showPlatinumPlans(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        selectedProduct = platinumList.get(0);
        // Platinum uses the white-skin rows and the vip2 button background, and selectPremiumTab
        // switches both back.
        continue_click.setBackgroundResource(R.drawable.pay_continue_click_bg_vip2);
    }

    /**
     * After restyling the button, this re-applies the guest label and the same click handler that
     * initView sets.
     */
    private void selectPlatinumTab() {
        selectedTab = 1;
        selectedProduct = platinumList.get(0);
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        continue_click.setBackgroundResource(R.drawable.pay_continue_click_bg_vip2);
        if (userManager.isGuest()) {
            continue_click.setText("Sign in / Sign up to purchase");
        } else {
            continue_click.setText("Continue");
        }
        continue_click.setOnClickListener(view -> {
            if (userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else {
                continueWithVipType();
            }
        });
    }

    private void selectPremiumTab() {
        selectedTab = 0;
        // premiumList must already have been filled by one of the plan methods; setData swaps the
        // visible rows to it.
        selectedProduct = premiumList.get(0);
        productAdapter.setData(premiumList);
        productAdapter.setWhiteSkin(false);
        continue_click.setBackgroundResource(R.drawable.run_the_bot_main_bg);
        if (userManager.isGuest()) {
            continue_click.setText("Sign in / Sign up to purchase");
        } else {
            continue_click.setText("Continue");
        }
        continue_click.setOnClickListener(view -> {
            if (userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else {
                continueWithVipType();
            }
        });
    }

    @Override
    public void showCreateOrderSuccess(GooglePlayCreateOrderResponse response) {
        showComplete();
        // orderId is kept for googlePayListener, which sends it with the receipt once billing
        // finishes.
        orderId = response.getData().getOrderId();
        // Billing buys the same one-time product id that was ordered, read again from
        // selectedProduct.
        BillingManager.getInstance(this).launchPurchaseFlow(selectedProduct.getOnce().getId());
    }

    @Override
    public void showPaySuccess(BaseResponse response) {
        showComplete();
        // The store stays open under the success screen; PaySuccessActivity finishes the stacked
        // activities when the user goes home.
        startActivity(PaySuccessActivity.class);
        System.out.println(response);
    }

    @Override
    public void showUserInfoError(Throwable e) {
        showComplete();
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    public void showPayTypeError(Throwable e) {
        // A pay type failure only dismisses loading, without a message, unlike a user info
        // failure, which shows a toast.
        showComplete();
    }

    @Override
    public void showCreateOrderError(Throwable e) {
        showComplete();
        System.out.println(e);
    }

    @Override
    public void showPayError(Throwable e) {
        showComplete();
        System.out.println(e);
    }

    @Override
    public boolean statusBarDarkFont() {
        // Returns the opposite of the base class's choice.
        return !super.statusBarDarkFont();
    }

    /**
     * Each call adds another page listener to the banner's ViewPager, and it runs once per plan
     * load.
     */
    private void setupVipBanner(List<PayCardInfo> cardLists) {
        vip_type_viewpager.setBannerData(R.layout.viewpager_pay_card_item, cardLists);
        vip_type_viewpager.setPageTransformer(Transformer.Default);
        vip_type_viewpager.loadImage(cardBinder);
        vip_type_viewpager.getViewPager().addOnPageChangeListener(pageChangeListener);
    }

    private void setupProductList() {
        productAdapter = new PayProductAdapter(this);
        // Vertical scrolling is turned off in the layout manager, so the list itself does not
        // scroll.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pay_store_lv.setLayoutManager(manager);
        productAdapter.setSelectListener(productSelectListener);
        pay_store_lv.setAdapter(productAdapter);
    }

    private void refreshUserAccount() {
        UserManager user = UserManager.getInstance(this);
        if (user.isGuest())
            user_account.setText("Guest");
        else
            user_account.setText(user.getEmail());
    }

}
