/*
 * Runs a checkout screen for the ProductItem passed in the intent, letting the user pick one
 * payment item from a fixed recommended list, a local grid and a country grid, with a single
 * selected item kept across all three. The selected item's platform, the user's subscription flag
 * and the renew checkbox decide whether the product carries its subscription or its one-time id,
 * price and unit, and refreshProductPrice writes that choice into the product. Pay hands the
 * product id, renew flag, uid and promo text to the presenter for the selected platform. Its
 * success callback opens a checkout URL, and the result returns through onNewIntent as a
 * PayPalEvent.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.adapter.PaymentLocalAdapter;
import com.cloud.cat.gaming.adapter.PaymentRecommendAdapter;
import com.cloud.cat.gaming.dialog.cloudcat.PayPolicyDialog;
import com.cloud.cat.gaming.entity.CountryListInfo;
import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.entity.ProductItem;
import com.cloud.cat.gaming.event.PayPalEvent;
import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.pay.passion.PayssionCreateOrderPresenter;
import com.cloud.cat.gaming.mvp.pay.passion.PayssionCreateOrderView;
import com.cloud.cat.gaming.mvp.pay.passion.all.PassionAllPresenter;
import com.cloud.cat.gaming.mvp.pay.passion.all.PassionAllView;
import com.cloud.cat.gaming.mvp.pay.passion.local.PassionLocalPresenter;
import com.cloud.cat.gaming.mvp.pay.passion.local.PassionLocalView;
import com.cloud.cat.gaming.mvp.pay.payermax.PayerMaxCreateOrderPresenter;
import com.cloud.cat.gaming.mvp.pay.payermax.PayerMaxView;
import com.cloud.cat.gaming.mvp.pay.paypal.create.PayPalCreateOrderPresenter;
import com.cloud.cat.gaming.mvp.pay.paypal.create.PayPalCreateView;
import com.cloud.cat.gaming.mvp.pay.promotion.PromotionPresenter;
import com.cloud.cat.gaming.mvp.pay.promotion.PromotionView;
import com.cloud.cat.gaming.mvp.pay.stripe.createorder.StripeOrderPresenter;
import com.cloud.cat.gaming.mvp.pay.stripe.createorder.StripeOrderView;
import com.cloud.cat.gaming.mvp.pay.widget.StickyGridHeadersGridView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.PayPalOrderResponse;
import com.cloud.cat.gaming.response.PaymentDataResponse;
import com.cloud.cat.gaming.response.PayssionOrderResponse;
import com.cloud.cat.gaming.response.PromotionResponse;
import com.cloud.cat.gaming.response.StripeOrderResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.user.UserManager;
import com.cloud.cat.gaming.world.R;

import app.net.ApiServiceFactory;
import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.ui.helper.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements one view callback interface per injected presenter. Every success and error callback
 * of the four order presenters and of the promotion presenter ends the loading state that its
 * request began.
 */
public class PaymentActivity extends MvpActivity
        implements PassionLocalView, UserInfoView, StripeOrderView,
        PayPalCreateView, PayssionCreateOrderView, PassionAllView,
        PromotionView, PayerMaxView {

    @MvpInject
    PassionLocalPresenter passionLocalPresenter;
    @MvpInject
    PassionAllPresenter passionAllPresenter;

    @MvpInject
    UserInfoPresenter userInfoPresenter;
    @MvpInject
    StripeOrderPresenter stripeOrderPresenter;
    @MvpInject
    PayPalCreateOrderPresenter payPalOrderPresenter;
    @MvpInject
    PayssionCreateOrderPresenter payssionOrderPresenter;

    @MvpInject
    PromotionPresenter promotionPresenter;

    RecyclerView recommend_paytype_list;
    RecyclerView passion_local_list;
    StickyGridHeadersGridView all_pay_lv;
    NestedScrollView local_pay_layout;
    RelativeLayout all_pay_layout;

    // 适配器与数据
    private PaymentRecommendAdapter recommendAdapter;
    private PaymentLocalAdapter localAdapter;
    /**
     * Built once in initPaymentData. Each item's own selected flag is the selection state that the
     * adapters render, so the select and clear helpers change flags and then notify the adapter.
     */
    private List<PaymentItemInfo> recommendItems;
    /**
     * Null until showLocalPayments receives a non-empty country list. While it is null or empty,
     * selectLocalPayment and clearLocalSelection return before touching it.
     */
    private List<PaymentItemInfo> localItems;

    // 当前选中的支付方式
    private PaymentItemInfo selectedItem;

    //国家列表
    private List<CountryListInfo> countryList;
    /**
     * Built in showPayments and handed to the country adapter. countryClickListener indexes this
     * same list by the clicked grid position, so the list and the grid must share one order.
     */
    private List<PaymentItemInfo> paymentItems;

    //自动续费
    RelativeLayout renew_layout;
    AppCompatImageView renew_check;
    //额外
    AppCompatTextView show_more;
    AppCompatTextView show_less;
    AppCompatTextView pay_who;

    //国家支付列表
    private PaymentItemAdapter countryAdapter;

    //商品和会员
    private ProductItem product;
    /**
     * False until showUserInfo arrives. While it is true, isSubscriptionActive returns false, so
     * only the one-time plan is offered.
     */
    private boolean isSubscribed;//是否是会员

    //优惠码
    RelativeLayout promotion_layout;
    AppCompatEditText edit;
    AppCompatTextView apply;
    AppCompatTextView promo_label;
    AppCompatTextView real_code;
    AppCompatTextView promo_price;
    AppCompatImageView gou;
    AppCompatTextView privicy_txt;

    //底部
    LinearLayout privicy_layout;
    AppCompatTextView plan;
    AppCompatTextView tag;
    AppCompatTextView price;
    AppCompatTextView pay;

    //PayerMax
    @MvpInject
    PayerMaxCreateOrderPresenter payerMaxOrderPresenter;

    // 推荐支付方式的Icon资源 id
    private final int[] payTypeIcons = new int[]{
            R.drawable.card_pay,
            R.drawable.google_pay,
            R.drawable.paypal_pay
    };

    // 用户
    private UserManager userSession;

    /**
     * The true default is overwritten by refreshRenewState during initView and on every payment
     * selection. The box therefore starts checked exactly when renewal is possible for the current
     * item.
     */
    private boolean renewSelected = true;//续费标记
    private boolean promoApplied =false;//优惠码是否应用
    private String discountedPriceText;// 优惠之后的价格
    /**
     * Kept after a successful verification so that refreshProductPrice can recompute the discount
     * against a newly chosen plan price.
     */
    private PromotionResponse promotion;// 已应用的优惠


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {
        // Three requests start here. Only the all-payments response or one of the error callbacks
        // calls showComplete; showLocalPayments and showUserInfo do not.
        showLoading();

        passionLocalPresenter.getPaymentLocal();
        userInfoPresenter.getUserInfo();
        passionAllPresenter.getPaymentAll();
    }

    @Override
    protected void initView() {

        // The call order matters. The product must be read before any price logic runs, and
        // initPaymentData must set selectedItem before setupPrivacyAndRenew and
        // refreshProductPrice call updatePayerName and isSubscriptionActive, which both read it.
        initIntent();
        initUserSession();
        registerPromoWatcher();// 注册优惠码输入监听器
        initPaymentData(); //初始化推荐支付数据、列表及默认选中项
        initLocalPayList(); //初始化本地支付列表（GridLayoutManager）
        setupPrivacyAndRenew(); //设置隐私政策、自动续费状态及最终支付方名
        refreshProductPrice(); //刷新商品价格
        // Runs after setupPrivacyAndRenew, whose updatePromotionViews has just made the promo row
        // visible; with the two calls swapped, that row would be shown again.
        hidePromotionIfFree();
    }

    //----------------------------------初始化 init-----------------------------------------------

    /**
     * 初始化Intent
     */
    private void initIntent() {
        // Prices on the product are in hundredths and are divided by 100.0f for display, so a
        // stored price of 999 shows as $9.99.
        product = (ProductItem) getIntent().getSerializableExtra("productItem");
    }

    /**
     * 获取用户管理实例
     */
    private void initUserSession() {
        userSession = UserManager.getInstance(this);
    }

    /**
     * 初始化本地支付列表（GridLayoutManager）
     */
    private void initLocalPayList() {
        localAdapter = new PaymentLocalAdapter(this);
        // 构建一个不可滚动的布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        passion_local_list.setLayoutManager(layoutManager);
        localAdapter.setItemListener(localClickListener);
        passion_local_list.setAdapter(localAdapter);
    }

    /**
     * 初始化推荐支付数据、列表及默认选中项
     */
    private void initPaymentData() {

        // 构建支付列表数据
        recommendItems = new ArrayList<>();

        // 卡支付
        AppUtils.addStripeCardItem(recommendItems, payTypeIcons[0]);

        // Google Pay
        AppUtils.addGooglePayItem(recommendItems, payTypeIcons[1]);

        // PayPal
        AppUtils.addPayPalItem(recommendItems, payTypeIcons[2]);

        // ===== 默认选中 =====
        selectDefaultPayment();
        // ===== 适配器（只负责显示） =====
        initRecommendList();
    }

    /**
     * 默认选中第一个推荐支付方式
     */
    private void selectDefaultPayment() {
        // Index 0 is the card item, which initPaymentData adds first. The list must already be
        // filled when this runs.
        selectedItem = recommendItems.get(0);
    }

    /**
     * 初始化推荐支付方式列表（LinearLayoutManager）
     */
    private void initRecommendList() {
        recommendAdapter = new PaymentRecommendAdapter(this);
        // As with the local grid, vertical scrolling is turned off so the list does not scroll on
        // its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommend_paytype_list.setLayoutManager(layoutManager);
        recommendAdapter.setData(recommendItems);
        recommendAdapter.setItemListener(recommendClickListener);
        recommend_paytype_list.setAdapter(recommendAdapter);
    }

    /**
     * 设置隐私政策、自动续费状态及最终支付方名
     */
    private void setupPrivacyAndRenew() {

        // 隐私政策加下划线
        privicy_txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        refreshRenewState();
        updatePayerName();
        updatePromotionViews();
    }

    /**
     * 如果是 100 的商品，优惠码入口直接隐藏
     */
    private void hidePromotionIfFree() {
        // Compares against the value refreshProductPrice has just written. A plan priced 100,
        // shown as $1.0, hides the promo entry. The check runs only in initView and is not
        // repeated when the plan changes later.
        if (product.getPrice() == 100) {
            promotion_layout.setVisibility(View.GONE);
        }
    }

    //----------------------------------以上是初始化 init-----------------------------------------------;


    // ----------------------------------===== 事件监听 =====----------------------------------------------------

    /**
     * 推荐支付方式点击
     */
    private final PaymentRecommendAdapter.PaymentRecommendItemListener recommendClickListener = (item, position) -> {
        // selectedItem is replaced before refreshPaymentState because every step there reads it.
        // Recommended items are used as built, with no channel binding.
        selectedItem = item;
        refreshPaymentState();

        // 选中推荐
        selectRecommendPayment(item);

        // 清除本地
        clearLocalSelection();

        // 清除国际
        clearCountrySelection();
    };

    /**
     * 本地支付方式点击
     */
    private final PaymentLocalAdapter.PaymentLocalItemListener localClickListener = new PaymentLocalAdapter.PaymentLocalItemListener() {
        @Override
        public void onItemClick(PaymentItemInfo item, int position) {

            // 绑定支付平台与支付方式
            item.setPaymentFlatform(item.getChannel());
            item.setPayMethod(item.getPm_id());

            selectedItem = item;
            refreshPaymentState();

            // 清除推荐
            clearRecommendSelection();

            // 选中本地
            selectLocalPayment(item);

            // 清除国际
            clearCountrySelection();
        }
    };

    /**
     * 国家支付方式点击
     */
    private final AdapterView.OnItemClickListener countryClickListener = (parent, view, position, id) -> {
        // The grid position is used directly as an index into the flattened paymentItems.
        PaymentItemInfo item = paymentItems.get(position);
        // 绑定支付平台与支付方式
        item.setPaymentFlatform(item.getChannel());
        item.setPayMethod(item.getPm_id());
        selectedItem = item;
        refreshPaymentState();

        // 清除推荐
        clearRecommendSelection();
        // 清除本地
        clearLocalSelection();
        // 选中国家
        selectCountryPayment(item);
        updateRenewVisibility();
    };

    /**
     * 刷新支付者名字、商品ID及续费区域
     */
    private void refreshPaymentState() {
        // refreshRenewState resets renewSelected to the default for the new item, which drops any
        // earlier manual toggle. It must run before refreshProductPrice, which reads the flag.
        // Example: a Stripe item, an unsubscribed user and a non-empty subscription id give
        // renewSelected true, the subscription price and id, and a visible renew row.
        updatePayerName();
        refreshRenewState();
        refreshProductPrice();
        updateRenewVisibility();
    }

    /**
     * 刷新「显示支付者名字」
     */
    private void updatePayerName() {
        pay_who.setText(selectedItem.getName());
    }

    /**
     * 优惠码文本变化监听器，输入框有内容时高亮优惠区域
     */
    private final TextWatcher promoTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // After trim, text made only of spaces counts as empty and dims the row to half alpha.
            // The alpha change is visual only; applyPromotion makes its own empty check before
            // sending anything.
            String code = edit.getText().toString().trim();
            //当输入框有内容时高亮
            if (code.length() > 0) {
                promotion_layout.setAlpha(1.0f);// 完全正常
            } else {
                promotion_layout.setAlpha(0.5f);// 禁用
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 添加优惠码文本变化监听器
     */
    public void registerPromoWatcher() {
        edit.addTextChangedListener(promoTextWatcher);
    }

    /**
     * 选中推荐
     */
    private void selectRecommendPayment(PaymentItemInfo item) {
        // Matches by reference, so the item must be the very object held in recommendItems. At
        // most one row ends up selected.
        for (int i = 0; i < recommendItems.size(); i++) {
            if (recommendItems.get(i) == item) {
                recommendItems.get(i).setSelected(true);
            } else {
                recommendItems.get(i).setSelected(false);
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 选中本地
     */
    private void selectLocalPayment(PaymentItemInfo item) {
        // Returns early while the local response has not filled the list, so the adapter is not
        // notified for data it never received.
        if (localItems == null || localItems.isEmpty()) return;
        for (int i = 0; i < localItems.size(); i++) {
            if (localItems.get(i) == item) {
                localItems.get(i).setSelected(true);
            } else {
                localItems.get(i).setSelected(false);
            }
        }
        localAdapter.notifyDataSetChanged();
    }

    /**
     * 选中国家
     */
    private void selectCountryPayment(PaymentItemInfo item) {
        // countryAdapter is created right after paymentItems in showPayments, so this guard also
        // keeps notifyDataSetChanged from running before the adapter exists.
        if (paymentItems == null || paymentItems.isEmpty())
            return;

        for (int i = 0; i < paymentItems.size(); i++) {
            if (paymentItems.get(i) == item) {
                paymentItems.get(i).setSelected(true);
            } else {
                paymentItems.get(i).setSelected(false);
            }
        }

        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 清除推荐支付方式的选中状态
     */
    private void clearRecommendSelection() {
        for (int i = 0; i < recommendItems.size(); i++) {
            recommendItems.get(i).setSelected(false);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 清除本地支付方式的选中状态
     */
    private void clearLocalSelection() {
        if (localItems == null || localItems.isEmpty()) return;
        for (int i = 0; i < localItems.size(); i++) {
            localItems.get(i).setSelected(false);
        }
        localAdapter.notifyDataSetChanged();
    }

    /**
     * 清除国家支付方式的选中状态
     */
    private void clearCountrySelection() {
        if (paymentItems == null || paymentItems.isEmpty()) return;
        for (int i = 0; i < paymentItems.size(); i++) {
            paymentItems.get(i).setSelected(false);
        }
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 是否可续费
     */
    public boolean isSubscriptionActive() {
        // Example: a subscription id is set, the user is not subscribed and the platform is
        // PayPal, which gives true. The same case with Payssion or PayerMax gives false, as does
        // any case after showUserInfo reports a subscription, and the one-time plan then applies.
        return !TextUtils.isEmpty(product.getSubscription().getId()) &&
                !isSubscribed &&
                (selectedItem.getPaymentFlatform().equals("Stripe") || selectedItem.getPaymentFlatform().equals("PayPal"));
    }

    /**
     * 刷新商品价格
     */
    public void refreshProductPrice() {

        // Overwrites the product's own price and unit. Every later read of getPrice, including
        // analytics, the promo check and applyDiscount, therefore sees the plan chosen here. An
        // applied promo is recomputed at the end against this new price, using the code stored in
        // real_code.
        if (!isSubscriptionActive() || !renewSelected) {
            product.setPrice(product.getOnce().getPrice());
            product.setUnit(product.getOnce().getUnit());
        } else {
            product.setPrice(product.getSubscription().getPrice());
            product.setUnit(product.getSubscription().getUnit());
        }

        // 更新商品ID
        updateProductId();

        // 顶部金额
        String showPrice = "$" + product.getPrice() / 100.0f;

        // Float division of hundredths is appended as is: 999 gives "$9.99", while 1000 gives
        // "$10.0".
        price.setText(showPrice);
        plan.setText(product.getName());
        // tag always shows the undiscounted price with its unit; only the price view is replaced
        // by applyDiscount.
        tag.setText(showPrice + "/" + product.getUnit());
        // An applied code discounts the plan price now chosen
        if (promoApplied) applyDiscount(promotion, real_code.getText().toString());
    }

    /**
     * 切换续费状态，更新图标和产品ID
     */
    private void toggleRenew() {
        // 点击切换续费状态
        if (renewSelected) {
            // Flips the flag and the icon. refreshProductPrice then swaps the price, unit and
            // product id between the two plans and reapplies any promo.
            renewSelected = false;
            renew_check.setImageResource(R.drawable.checkbox_uncheck);
        } else {
            renewSelected = true;
            renew_check.setImageResource(R.drawable.checkbox_check);
        }

        // 更新商品ID
        refreshProductPrice();
    }

    /**
     * 更新续费图标显示
     */
    private void updateRenewIcon() {
        if (renewSelected) {
            renew_check.setImageResource(R.drawable.checkbox_check);
        } else {
            renew_check.setImageResource(R.drawable.checkbox_uncheck);
        }
    }

    /**
     * 刷新续费状态
     */
    private void refreshRenewState() {

        // 可续费时默认勾选，否则关闭
        if (isSubscriptionActive()) {
            renewSelected = true;
        } else {
            renewSelected = false;
        }
        updateRenewIcon();
    }

    /**
     * 根据可续费状态与续费标记更新产品 ID（订阅或单次）
     */
    private void updateProductId() {
        // Uses the same condition as the price branch in refreshProductPrice, so the id and the
        // price always come from the same plan.
        if (isSubscriptionActive() && renewSelected) {
            product.setProductId(product.getSubscription().getId());
        } else {
            product.setProductId(product.getOnce().getId());
        }
    }

    /**
     * 更新续费区域可见性（满足可续费条件才显示）
     */
    private void updateRenewVisibility() {
        if (isSubscriptionActive()) {
            renew_layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the content below does not
            // shift when the payment method changes.
            renew_layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据优惠码是否应用切换优惠相关视图
     */
    public void updatePromotionViews() {

        // No code here sets promoApplied back to false, so once a code is applied the input row
        // stays hidden for this screen.
        if (promoApplied) {
            promo_label.setVisibility(View.VISIBLE);
            real_code.setVisibility(View.VISIBLE);
            gou.setVisibility(View.VISIBLE);
            promo_price.setVisibility(View.VISIBLE);
            promotion_layout.setVisibility(View.GONE);
        } else {
            promo_label.setVisibility(View.GONE);
            real_code.setVisibility(View.GONE);
            gou.setVisibility(View.GONE);
            promo_price.setVisibility(View.GONE);
            promotion_layout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Any view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.privicy_layout:
                showPrivacyPolicy();
                break;
            case R.id.renew_check:
                toggleRenew();
                break;
            case R.id.show_more:
                switchPayLayout(true);
                break;
            case R.id.show_less:
                switchPayLayout(false);
                break;
            case R.id.apply:
                applyPromotion();
                break;
            case R.id.pay:
                //支付
                startPaymentByChannel();
                break;
        }
    }

    /**
     * 显示隐私政策对话框
     */
    private void showPrivacyPolicy() {
        new PayPolicyDialog(PaymentActivity.this)
                .setGravity(Gravity.BOTTOM)
                .create()
                .show();
    }


    /**
     * 切换支付列表布局（本地 vs 全部）
     * showAll 是否显示更多（true: 显示全部，false: 显示本地）
     */
    private void switchPayLayout(boolean showAll) {
        if (showAll) {
            local_pay_layout.setVisibility(View.INVISIBLE);
            all_pay_layout.setVisibility(View.VISIBLE);
        } else {
            local_pay_layout.setVisibility(View.VISIBLE);
            all_pay_layout.setVisibility(View.INVISIBLE);
        }
    }

    //应用优惠
    private void applyPromotion() {
        // A blank code returns before showLoading, so no request or spinner starts. showPromotion
        // or showPromotionError ends the loading.
        String code = edit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) return;

        showLoading();

        promotionPresenter.verifyPromotion(code);
    }

    /**
     * 根据选中的渠道提交支付
     */
    private void startPaymentByChannel() {
        // Any platform value other than these four strings starts no order and shows no loading.
        String channel = selectedItem.getPaymentFlatform();
        switch (channel) {
            case "Stripe":
                createStripeOrder();
                break;
            case "PayPal":
                createPayPalOrder();
                break;
            case "Payssion":
                createPayssionOrder();
                break;
            case "PayerMax":
                createPayerMaxOrder();
                break;
        }
    }

    //-----------------------------------------下单-----------------------------------------------------

    /**
     * 提交Stripe支付订单，携带当前选中的支付方式及相关参数
     */
    private void createStripeOrder() {
        // Loading starts before the analytics call. showStripeOrder or showStripeOrderError ends
        // it. The promo argument is the trimmed input text, not real_code.
        showLoading();

        //埋点
        trackCheckoutStart();

        stripeOrderPresenter.createStripeOrder(
                "",                              // 第1个参数 string
                1,                               // 第2个参数 int
                "USD",                           // 第3个参数 string
                isRenewChecked(),                // 第4个参数 boolean
                true,                            // 第5个参数 boolean
                product.getProductId(),          // 第6个参数 string
                "",                              // 第7个参数 string
                userSession.getUid(),         // 第8个参数 string
                edit.getText().toString().trim()
        );
    }

    /**
     * 提交PayPal支付订单，携带当前选中的支付方式及相关参数
     */
    private void createPayPalOrder() {
        // Same arguments as the Stripe order. showPayPalOrder or showPayPalOrderError ends the
        // loading.
        showLoading();

        //埋点
        trackCheckoutStart();

        payPalOrderPresenter.createOrder(
                "",                                  // 第1个参数 string
                1,                                   // 第2个参数 int
                "USD",                               // 第3个参数 string
                isRenewChecked(),                     // 第4个参数 boolean
                true,                                // 第5个参数 boolean
                product.getProductId(),              // 第6个参数 string
                "",                                  // 第7个参数 string
                userSession.getUid(),             // 第8个参数 string
                edit.getText().toString().trim()     // 第9个参数 string
        );
    }

    /**
     * 提交Payssion支付订单，携带当前选中的支付方式及相关参数
     */
    private void createPayssionOrder() {
        showLoading();

        //埋点
        trackCheckoutStart();

        // Adds the selected item's pm_id as the ninth argument, which the Stripe and PayPal orders
        // do not carry. The promo text moves to tenth place.
        payssionOrderPresenter.createPayssionOrder(
                "",                                  // 第1个参数 string
                1,                                   // 第2个参数 int
                "USD",                               // 第3个参数 string
                isRenewChecked(),                     // 第4个参数 boolean
                true,                                // 第5个参数 boolean
                product.getProductId(),             // 第6个参数 string
                "",                                  // 第7个参数 string
                userSession.getUid(),             // 第8个参数 string
                selectedItem.getPm_id(),              // 第9个参数 string
                edit.getText().toString().trim()     // 第10个参数 string
        );
    }

    /**
     * 提交PayerMax支付订单，携带当前选中的支付方式及相关参数
     */
    private void createPayerMaxOrder() {
        showLoading();

        //埋点
        trackCheckoutStart();

        // Uses the same argument list as the Payssion order, including pm_id. showPayerMaxOrder or
        // showPayerMaxOrderError ends the loading.
        payerMaxOrderPresenter.createPayerMaxOrder(
                "",                                            // 第1个参数 string
                1,                                             // 第2个参数 int
                "USD",                                         // 第3个参数 string
                isRenewChecked(),                               // 第4个参数 boolean
                true,                                          // 第5个参数 boolean
                product.getProductId(),                        // 第6个参数 string
                "",                                            // 第7个参数 string
                userSession.getUid(),                       // 第8个参数 string
                selectedItem.getPm_id(),                       // 第9个参数 string
                edit.getText().toString().trim()                // 第10个参数 string
        );
    }

    /**
     * 获取当前续费复选框的选中状态
     */
    private boolean isRenewChecked() {
        return renewSelected;
    }

    //------------------------------------------------------------------------------------------------

    /**
     * 打开支付链接
     */
    public void openCheckoutUrl(String url) {
        // ACTION_VIEW hands the URL to whatever app handles it, such as a browser. The payment
        // result comes back later through onNewIntent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private String buildStripeCheckoutUrl(String sessionId) {
        // Appends the session id as a session_id query parameter to the address that
        // ApiServiceFactory.serverUrl builds.
        return ApiServiceFactory.serverUrl("https://cdn.checkout.example/cdn/website/stripe_checkout.html")
                + "?session_id=" + sessionId;
    }

    /**
     * The checkout page returns to the app through cloudcat://pay?type=... (see the manifest); the type is the result.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without data carry no result and are ignored. The result is posted to EventBus
        // rather than handled inline, and onPayPalResult picks it up on the main thread through
        // its MAIN subscription.
        if (intent.getData() != null) {
            EventBus.getDefault().post(new PayPalEvent(intent.getData().getQueryParameter("type")));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayPalResult(PayPalEvent event) {
        String eventType = event.getType();
        // Only the exact type product_purchase_fail counts as a failure; every other type takes
        // the success branch. The type itself is logged as the order item.
        switch (eventType) {
            case "product_purchase_fail":
                trackPaymentResult(eventType, "Failure");
                startActivity(PayFailActivity.class);
                break;
            default:
                trackPaymentSuccess(eventType);
                trackPaymentResult(eventType, "Success");
                clearPendingPayment();
                startActivity(PaySuccessActivity.class);

                //埋点
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.initFacebook(this);
                tracker.logFacebookEvent("fb_mobile_purchase");

                break;
        }

        // 发送用户信息更新通知
        userInfoPresenter.getUserInfo();
        // Follows the new getUserInfo request, whose showUserInfo refreshes isSubscribed and the
        // renew state. These two events notify other subscribers after either outcome.
        EventBus.getDefault().post(new UserInfoEvent());
        EventBus.getDefault().post(new UserInfoAccountEvent());
    }

    // 空实现
    private void clearPendingPayment() {
    }

    //--------------------------------event----------------------------------------
    // 状态栏字体颜色与基类相反
    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    @Override
    public void showPaymentsError(Throwable throwable) {
        // Only ends the loading. paymentItems stays null, so selectCountryPayment and
        // clearCountrySelection return early.
        showComplete();
    }


    @Override
    public void showPayments(PaymentDataResponse response) {
        showComplete();
        countryList = response.getData().getCountry_list();
        // AppUtils.flattenCountryItems builds one list from countryList. That list becomes the
        // adapter's data and the index source for countryClickListener.
        paymentItems = AppUtils.flattenCountryItems(countryList);

        countryAdapter = new PaymentItemAdapter(this, paymentItems);
        all_pay_lv.setAdapter(countryAdapter);

        all_pay_lv.setOnItemClickListener(countryClickListener);
    }

    @Override
    public void showLocalPayments(PaymentDataResponse response) {
        // Only the first country entry's items fill the local grid. A null or empty list leaves
        // localItems null and the grid empty. Loading is not ended here.
        List<CountryListInfo> listInfos = response.getData().getCountry_list();
        if (listInfos != null && !listInfos.isEmpty()) {
            localItems = listInfos.get(0).getItems();
            localAdapter.setData(localItems);
        }
    }

    @Override
    public void showUserInfo(UserInfoResponse response) {
        // A subscriber is offered no renewal: renewSelected, the product id, the price and the row follow.
        isSubscribed = response.getData().isIs_subscribe();
        // 刷新一次续费UI
        refreshPaymentState();
    }

    @Override
    public void showUserInfoError(Throwable e) {
        // Shows the error message only; loading is not ended here.
        ToastUtil.showError(this, e.getMessage());
    }

    @Override
    public void showLocalPaymentsError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showPayerMaxOrder(PayssionOrderResponse data) {
        showComplete();
        // The PayerMax order arrives as the same response type as Payssion and already carries the
        // checkout URL.
        String url = data.getData().getCheckoutURL();
        openCheckoutUrl(url);
    }

    @Override
    public void showPayerMaxOrderError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showPayssionOrderSuccess(PayssionOrderResponse response) {
        showComplete();
        String url = response.getData().getCheckoutURL();
        openCheckoutUrl(url);
    }

    @Override
    public void showPayssionOrderError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showPayPalOrder(PayPalOrderResponse response) {
        showComplete();
        String url = response.getData().getCheckoutURL();
        openCheckoutUrl(url);
    }

    @Override
    public void showPayPalOrderError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showStripeOrder(StripeOrderResponse response) {
        showComplete();
        // The Stripe response carries only a session id, so the checkout URL is built locally
        // instead of read from the response.
        String sessionId = response.getData().getSession_id();
        String url = buildStripeCheckoutUrl(sessionId);
        openCheckoutUrl(url);
    }

    @Override
    public void showStripeOrderError(Throwable throwable) {
        showComplete();
    }

    // 验证成功

    @Override
    public void showPromotion(PromotionResponse response) {
        // ===== 状态变更
        showComplete();
        // Set before applyDiscount so that its updatePromotionViews switches to the applied
        // layout, and so that later refreshProductPrice calls reapply the discount.
        promoApplied = true;
        //获取真实优惠码
        String code = edit.getText().toString().trim();

        //应用优惠并更新UI
        applyDiscount(response, code);

        //埋点
        trackPromotionApplied(code);
    }

    @Override
    public void showPromotionError(Throwable throwable) {
        // Ends the loading, then clears the field, which fires promoTextWatcher and dims the promo
        // row. promoApplied is left as it was, so a code applied earlier stays in force.
        showComplete();
        // ===== 状态变更 =====
        edit.setText("");
        ToastUtil.showError(this, throwable.getMessage());
    }

    /**
     * 应用优惠并更新UI
     */
    private void applyDiscount(PromotionResponse response, String code) {
        // The response is stored for reapplication. The code shown in real_code is also the code
        // that refreshProductPrice passes back in. The response discount is used as a multiplier
        // on the current plan price.
        promotion = response;
        //显示Code
        real_code.setText(code);

        //获取真实优惠
        float discount = response.getData().getDiscount();

        // 原价
        float originalPrice = product.getPrice() / 100.0f;

        // 优惠后价格，使用Float.toString避免二进制浮点精度丢失
        String discountPrice = AppUtils.floorMoney(
                new BigDecimal(Float.toString(originalPrice))
                        .multiply(new BigDecimal(Float.toString(discount)))
                        .toString()
        );

        // 优惠掉的金额
        float saveMoney = originalPrice - Float.parseFloat(discountPrice);

        //显示优惠掉的价格
        promo_price.setText("- $" + AppUtils.formatMoney(String.valueOf(saveMoney)));

        // ===== 更新最终价格 =====
        discountedPriceText = "$" + discountPrice;

        // Example: a price of 999 and a discount of 0.8 give originalPrice 9.99, and the
        // Float.toString strings give the exact product 7.992. Whatever floorMoney returns becomes
        // the shown price, and saveMoney is 9.99 minus that value. tag and the product price keep
        // 9.99.
        price.setText(discountedPriceText);

        // ===== 更新UI =====
        updatePromotionViews();
    }
    //---------------------------------------------------------------------------------------------


    //-------------------------埋点-------------------------------------------------
    //开始支付
    public void trackCheckoutStart() {
        // order_amount is getPrice divided by 100, the plan price before any promo discount,
        // because applyDiscount never writes the product price.
        Map<String, String> props = new ArrayMap<>();

        props.put("payment_medium", selectedItem.getPaymentFlatform()); // 支付平台
        props.put("payment_method", selectedItem.getPayMethod()); // 支付方式

        props.put("order_item", product.getProductId());
        props.put("order_amount", "" + product.getPrice() / 100.0f);
        props.put("order_type", selectedItem.getOrder_type());

        AnalyticsTracker.getInstance().trackEventWithProps("start_payment", props);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The Facebook checkout event is logged on every order attempt, right after the
        // start_payment event.
        tracker.initFacebook(this);
        tracker.logFacebookEvent("fb_mobile_initiated_checkout");
    }

    //支付成功
    private void trackPaymentSuccess(String orderItem) {
        // Reads selectedItem and product as they are when the result arrives. A selection changed
        // after the order was placed is therefore what gets logged.
        Map<String, String> props = new ArrayMap<>();

        props.put("order_item", orderItem);
        props.put("payment_medium", selectedItem.getPaymentFlatform());
        props.put("payment_method", selectedItem.getPayMethod());
        props.put("order_type", selectedItem.getOrder_type());
        float orderAmount = product.getPrice() / 100.0f;
        props.put("order_amount", "" + orderAmount);

        AnalyticsTracker.getInstance().trackEventWithProps("payment_success", props);
    }

    //支付结果
    private void trackPaymentResult(String orderItem, String result) {
        // Called for both outcomes, with result Success or Failure. The event type from the return
        // link is logged as the order item.
        Map<String, String> props = new ArrayMap<>();

        props.put("order_item", orderItem);
        props.put("payment_medium", selectedItem.getPaymentFlatform());
        props.put("payment_method", selectedItem.getPayMethod());
        props.put("order_type", selectedItem.getOrder_type());
        props.put("order_amount", "" + product.getPrice() / 100.0f);
        props.put("payment_result", result);

        AnalyticsTracker.getInstance().trackEventWithProps("show_payment_result", props);
    }

    //应用优惠码
    private void trackPromotionApplied(String code) {
        // Sent only after a successful verification, with the trimmed code taken from the input
        // field.
        Map<String, String> props = new ArrayMap<>();

        props.put("promotion_code", code);
        AnalyticsTracker.getInstance().trackEventWithProps(
                "promotion_code_applied",
                props
        );
    }

}
