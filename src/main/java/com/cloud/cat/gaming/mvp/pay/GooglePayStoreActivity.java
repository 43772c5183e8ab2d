/*
 * Shows the membership store: the account name, a swipeable banner of membership cards, the
 * product list for the visible card, and a continue button that leads on to a purchase screen.
 * Loading runs in a fixed order. initData requests user info, showUserInfo stores the membership
 * type, days left and subscription flag before requesting pay types, and showPayType chooses cards
 * and lists from that stored type. Swiping the banner swaps the adapter between platinumList and
 * premiumList and resets the selection to the first product. The continue button sends guests to
 * login and everyone else through continuePurchase, which picks the next screen from vipType and
 * selectedPosition; each target screen finishes this one.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.ui.helper.ToastUtil;

import com.cloud.cat.gaming.adapter.PayProductAdapter;
import com.cloud.cat.gaming.entity.PayCardInfo;
import com.cloud.cat.gaming.entity.ProductItem;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.login.LoginNewEditionActivity;
import com.cloud.cat.gaming.mvp.pay.type.PayTypePresenter;
import com.cloud.cat.gaming.mvp.pay.type.PayTypeView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.PayTypeResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GooglePayStoreActivity extends MvpActivity implements PayTypeView, UserInfoView {
    /**
     * The six views below are assigned by GooglePayStoreActivity_ViewBinding from the layout ids
     * of the same names and are set to null again on unbind.
     */
    AppCompatTextView user_account;
    AppCompatImageView user_vip_status_iv;
    AppCompatTextView user_vip_status_tv;
    XBanner vip_type_viewpager;
    RecyclerView pay_store_lv;
    AppCompatTextView continue_click;

    private PayProductAdapter productAdapter;
    /**
     * Product lists for the two banner pages, filled by the load methods once pay types arrive;
     * the tab methods take element 0 as the default product, so a list must be set and non-empty
     * before its tab is shown.
     */
    private List<ProductItem> platinumList;
    private List<ProductItem> premiumList;
    /**
     * 0 while the first banner page (platinum) is shown, 1 otherwise; continuePurchase uses it for
     * the analytics label and purchaseVip1 uses it to choose a branch.
     */
    private int selectedPosition = 0;
    /**
     * Copied from user info; for Vip1 users it chooses between the server lists and a single
     * converted item, and between the upgrade and convert screens.
     */
    private boolean isSubscribe;
    private int daysLeft;
    /**
     * Product sent as the productItem extra to the purchase screens; reset to a list's first item
     * on every load or tab change, then replaced by whatever row the user taps.
     */
    private ProductItem selectedProduct;

    /**
     * Membership type string from user info; it stays null until showUserInfo runs, and
     * continuePurchase returns early in that case.
     */
    private String vipType;
    @MvpInject
    PayTypePresenter payTypePresenter;
    @MvpInject
    UserInfoPresenter userInfoPresenter;
    /**
     * Assigned in initView and read by every continue click and tab change, so the guest check
     * uses the state at that moment.
     */
    private UserManager userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_store;
    }

    @Override
    protected void initData() {
        // The loading indicator stays up until showPayType, showUserInfoError or showPayTypeError
        // calls showComplete.
        showLoading();
        // Only user info is requested here, because handlePayTypeData switches on vipType and pay
        // types are fetched from showUserInfo after it is stored.
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void initView() {
        setupUserAccount();
        setupProductList();
        // userManager must be set before the guest checks below and before any page change, since
        // both tab methods read it.
        userManager = UserManager.getInstance(this);
        // Guests get a login prompt instead of a purchase. Both tab methods
        // repeat this check, so the label stays correct after a page change.
        if(userManager.isGuest()){
            continue_click.setText("Sign in / Sign up to purchase");
        }else{
            continue_click.setText("continue");
        }

        // isGuest is asked again when the button is clicked, rather than relying on the label
        // chosen above.
        continue_click.setOnClickListener(v -> {
            if(userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else{
                continuePurchase();
            }
        });
    }

    /**
     * Shows "Guest" or the account email; it gets its own UserManager instance because it runs
     * before userManager is assigned.
     */
    private void setupUserAccount() {
        UserManager user = UserManager.getInstance(this);
        if (user.isGuest()) {
            user_account.setText("Guest");
        } else {
            user_account.setText(user.getEmail());
        }
    }

    /**
     * Keeps the tapped product as the one sent to the purchase screens; the position and skin flag
     * passed in are ignored.
     */
    private final PayProductAdapter.OnProductSelectListener productSelectListener =
            (item, position, isWhiteSkin) -> selectedProduct = item;

    private void setupProductList() {
        productAdapter = new PayProductAdapter(this);
        // Vertical scrolling is switched off in the layout manager, so the product list never
        // scrolls vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pay_store_lv.setLayoutManager(layoutManager);
        productAdapter.setSelectListener(productSelectListener);
        pay_store_lv.setAdapter(productAdapter);
    }

    private void setupCardBanner(List<PayCardInfo> cardList) {
        vip_type_viewpager.setBannerData(R.layout.viewpager_pay_card_item, cardList);
        vip_type_viewpager.setPageTransformer(Transformer.Default);
        vip_type_viewpager.loadImage(cardBinder);
        vip_type_viewpager.getViewPager().addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Binds one banner page. Platinum cards get the vip2 background, the dark icon and dark text,
     * and show the vip2 layouts; every other card gets the vip1 look. Only the matching pair of
     * layouts is made visible, and the other pair keeps the visibility the page layout gives it.
     */
    private final XBanner.XBannerAdapter cardBinder = (banner, model, view, position) -> {
        RelativeLayout cardLayout = view.findViewById(R.id.card_layout);
        AppCompatImageView cardIcon = view.findViewById(R.id.card_iv);
        TextView cardTypeText = view.findViewById(R.id.card_type_tv);
        LinearLayout vip2ImageLayout = view.findViewById(R.id.vip2_image_layout);
        LinearLayout vip2TextLayout = view.findViewById(R.id.vip2_text_layout);
        LinearLayout vip1ImageLayout = view.findViewById(R.id.vip1_image_layout);
        LinearLayout vip1TextLayout = view.findViewById(R.id.vip1_text_layout);

        PayCardInfo cardInfo = (PayCardInfo) model;
        if (cardInfo.isPlatinum()) {
            cardLayout.setBackgroundResource(R.drawable.vip2_card_bg);
            cardIcon.setBackgroundResource(R.drawable.vip2_icon_black);
            cardTypeText.setText(R.string.baijin);
            cardTypeText.setTextColor(getResources().getColor(R.color.color_303135));
            vip2ImageLayout.setVisibility(View.VISIBLE);
            vip2TextLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setBackgroundResource(R.drawable.vip1_card_bg);
            cardIcon.setBackgroundResource(R.drawable.vip1_icon);
            cardTypeText.setText(R.string.putong);
            cardTypeText.setTextColor(getResources().getColor(R.color.white));
            vip1ImageLayout.setVisibility(View.VISIBLE);
            vip1TextLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Page 0 counts as the platinum tab and any other page as premium; the adapter's row selection
     * is reset to 0 before the lists swap, matching the tab methods' choice of element 0.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            productAdapter.setSelectedPosition(0);
            if (position == 0) {
                showPlatinumTab();
            } else {
                showPremiumTab();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * Switches to the premium list with the non-white skin and the premium button background, and
     * makes the first premium item the selected product. The guest label and click handler are set
     * again in the same way as in initView.
     */
    private void showPremiumTab(){
        selectedPosition = 1;
        selectedProduct = premiumList.get(0);
        productAdapter.setData(premiumList);
        productAdapter.setWhiteSkin(false);
        continue_click.setBackgroundResource(R.drawable.run_the_bot_main_bg);

        if(userManager.isGuest()){
            continue_click.setText("Sign in / Sign up to purchase");
        }else{
            continue_click.setText("continue");
        }

        continue_click.setOnClickListener(v -> {
            if(userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else{
                continuePurchase();
            }
        });
    }

    /**
     * Mirror of showPremiumTab for page 0: platinum list, white skin, the vip2 button background
     * and the first platinum item selected.
     */
    private void showPlatinumTab(){
        selectedPosition = 0;
        selectedProduct = platinumList.get(0);
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        continue_click.setBackgroundResource(R.drawable.pay_continue_click_bg_vip2);

        if(userManager.isGuest()){
            continue_click.setText("Sign in / Sign up to purchase");
        }else{
            continue_click.setText("continue");
        }

        continue_click.setOnClickListener(v -> {
            if(userManager.isGuest()){
                startActivity(LoginNewEditionActivity.class);
            }else{
                continuePurchase();
            }
        });
    }

    /**
     * Reached only from the continue button for non-guest users. Expired, Vip2 and FreeTrial users
     * go straight to the payment page with selectedProduct, and only Vip1 users go through
     * purchaseVip1.
     */
    private void continuePurchase() {
        // These type codes are local to this method and differ from those in updateVipStatus and
        // handlePayTypeData. An unlisted vipType leaves type at -1, and the click does nothing, as
        // it does while user info has not loaded.
        if (vipType == null) {
            return;
        }
        int type = -1;
        switch (vipType) {
            case "Expired":
                type = 0;
                break;
            case "Vip2":
                type = 1;
                break;
            case "FreeTrial":
                type = 2;
                break;
            case "Vip1":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
            case 1:
            case 2:
                // finish() inside openPaymentPage only schedules the activity to close, so the
                // tracking below still runs.
                openPaymentPage();
                Map<String, String> properties = new ArrayMap<>();
                properties.put("membership_option", selectedPosition == 0 ? "buy_vip2" : "buy_vip1");
                AnalyticsTracker.getInstance().trackEventWithProps("continue_buying_membership", properties);
                break;
            case 3:
                purchaseVip1();
                break;
        }
    }

    /**
     * For Vip1 users on page 0, the choice depends on the subscription flag: without a
     * subscription they go to convert their remaining days, and with one they go to the upgrade
     * screen carrying selectedProduct. On any other page they buy premium through the payment
     * page. Each branch logs the same event with its own membership_option value.
     */
    private void purchaseVip1() {
        if (selectedPosition == 0 && !isSubscribe) {
            openConvertDaysVip();
            Map<String, String> properties = new ArrayMap<>();
            properties.put("membership_option", "convert_vip");
            AnalyticsTracker.getInstance().trackEventWithProps("continue_buying_membership", properties);
        } else if (selectedPosition == 0 && isSubscribe) {
            openHigherVipPurchase();
            Map<String, String> properties = new ArrayMap<>();
            properties.put("membership_option", "upgrade_subscription");
            AnalyticsTracker.getInstance().trackEventWithProps("continue_buying_membership", properties);
        } else {
            openPaymentPage();
            Map<String, String> properties = new ArrayMap<>();
            properties.put("membership_option", "buy_vip1");
            AnalyticsTracker.getInstance().trackEventWithProps("continue_buying_membership", properties);
        }
    }

    /**
     * Inverts the base class's choice of status bar font colour for this screen.
     */
    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    /**
     * Hands selectedProduct to the upgrade screen as the productItem extra and closes the store.
     */
    public void openHigherVipPurchase() {
        Intent intent = new Intent(this, PurchaseHigherVipActivity.class);
        intent.putExtra("productItem", selectedProduct);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other two targets, no product extra is passed to the convert screen.
     */
    public void openConvertDaysVip() {
        startActivity(new Intent(this, ConvertDaysHigherVipActivity.class));
        finish();
    }

    public void openPaymentPage() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("productItem", selectedProduct);
        startActivity(intent);
        finish();
    }

    /**
     * Used for Vip2 users. It shows the platinum-only card list and loads platinumList;
     * premiumList is not assigned on this path.
     */
    private void showPlatinumData(PayTypeResponse.Data data) {
        setupCardBanner(AppUtils.getPlatinumCardList());
        loadPlatinumProducts(data);
    }

    /**
     * Used for Vip1 users with the full card list. Subscribers get both server lists, while others
     * see a single converted item on the first page.
     */
    private void showPremiumData(PayTypeResponse.Data data) {
        setupCardBanner(AppUtils.getCardList());
        if (isSubscribe) {
            loadSubscribedProducts(data);
        } else {
            loadConvertedPremium(data);
        }
    }

    /**
     * Loads the server's platinum list and selects its first item, which throws if the list is
     * empty.
     */
    private void loadPlatinumProducts(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        selectedProduct = platinumList.get(0);
    }

    private void loadSubscribedProducts(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        premiumList = data.getPremium().getList();
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        selectedProduct = platinumList.get(0);
    }

    /**
     * Builds a one-item platinum list in place of server products, carrying daysLeft and type 3.
     * For example, a non-subscribed Vip1 user with 12 days left gets one item with daysLeft 12.
     * The premium page still receives the server's premium list.
     */
    private void loadConvertedPremium(PayTypeResponse.Data data) {
        platinumList = new ArrayList<>();
        ProductItem premiumItem = new ProductItem();
        premiumItem.setDaysLeft(daysLeft);
        premiumItem.setType(3);
        platinumList.add(premiumItem);

        premiumList = data.getPremium().getList();
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        selectedProduct = platinumList.get(0);
    }

    /**
     * Used for FreeTrial and Expired users; it loads both server lists and starts on the platinum
     * one.
     */
    private void loadAllProducts(PayTypeResponse.Data data) {
        platinumList = data.getPlatinum().getList();
        premiumList = data.getPremium().getList();
        productAdapter.setData(platinumList);
        productAdapter.setWhiteSkin(true);
        selectedProduct = platinumList.get(0);
    }

    public void showAllProducts(PayTypeResponse.Data data) {
        setupCardBanner(AppUtils.getCardList());
        loadAllProducts(data);
    }

    @Override
    public void showUserInfoError(Throwable throwable) {
        // Hides loading and shows the error message; pay types are not requested on this path.
        showComplete();
        ToastUtil.showError(this, throwable.getMessage());
    }

    @Override
    public void showUserInfo(UserInfoResponse response) {
        // The three fields must be stored before getPayType is called, because handlePayTypeData
        // switches on vipType; loading stays visible until the pay-type callback.
        UserInfoResponse.Data data = response.getData();
        vipType = data.getVip_type();
        daysLeft = data.getDays_left();
        isSubscribe = data.isIs_subscribe();
        updateVipStatus(vipType, daysLeft);
        payTypePresenter.getPayType();
    }

    @Override
    public void showPayType(PayTypeResponse response) {
        showComplete();
        handlePayTypeData(response.getData());
    }

    @SuppressLint("SetTextI18n")
    private void updateVipStatus(String vipType, int daysLeft) {
        int type = -1;
        switch (vipType) {
            case "Expired":
                type = 0;
                break;
            case "FreeTrial":
                type = 1;
                break;
            case "Vip1":
                type = 2;
                break;
            case "Vip2":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_tv.setText(getString(R.string.vip_no));
                break;
            case 1:
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_tv.setText(getString(R.string.vip_free));
                break;
            case 2:
                user_vip_status_iv.setVisibility(View.VISIBLE);
                user_vip_status_iv.setBackgroundResource(R.drawable.vip1_icon);
                user_vip_status_tv.setText(getString(R.string.premium_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
            case 3:
                user_vip_status_iv.setVisibility(View.GONE);
                user_vip_status_iv.setBackgroundResource(R.drawable.vip2_icon);
                user_vip_status_tv.setText(getString(R.string.platinum_label) + ": " + daysLeft + getString(R.string.vip_free_back));
                break;
        }
    }

    @Override
    public void showPayTypeError(Throwable throwable) {
        showComplete();
    }

    /**
     * Picks what to show from vipType, using codes that exist only inside this method. FreeTrial
     * and Expired get every card and both lists, Vip1 goes through showPremiumData and Vip2
     * through showPlatinumData. Any other type shows nothing.
     */
    public void handlePayTypeData(PayTypeResponse.Data data) {
        int type = -1;
        switch (vipType) {
            case "Vip1":
                type = 2;
                break;
            case "Vip2":
                type = 3;
                break;
            case "Expired":
                type = 1;
                break;
            case "FreeTrial":
                type = 0;
                break;
        }
        switch (type) {
            case 0:
            case 1:
                showAllProducts(data);
                break;
            case 2:
                showPremiumData(data);
                break;
            case 3:
                showPlatinumData(data);
                break;
        }
    }
}
