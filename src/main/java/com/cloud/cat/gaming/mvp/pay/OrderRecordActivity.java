/*
 * Shows the user's membership card, the expiry line and the order history, and lets a subscriber
 * cancel the subscription. initData starts the user-info and orders requests together, and each
 * callback fills its own part of the screen. The loading indicator is hidden by the orders
 * callback or an error callback, not by showUserInfo. The unsubscribe row opens a confirm dialog
 * whose right button calls cancelSub. On success a dialog shows the stored expireTime, and
 * pressing OK posts refresh events and closes the screen. The buy-more row logs an event and opens
 * PayStoreActivity.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AnalyticsTracker;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.adapter.HistoryListAdapter;
import com.cloud.cat.gaming.dialog.cloudcat.CloudCatDialog;
import com.cloud.cat.gaming.entity.OrderRecordInfo;
import com.cloud.cat.gaming.event.UserInfoAccountEvent;
import com.cloud.cat.gaming.event.UserInfoEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.order.MyOrdersPresenter;
import com.cloud.cat.gaming.mvp.order.MyOrdersView;
import com.cloud.cat.gaming.mvp.pay.cancelsub.CancelSubPresenter;
import com.cloud.cat.gaming.mvp.pay.cancelsub.CancelSubView;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.MyOrderResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class OrderRecordActivity extends MvpActivity implements UserInfoView, MyOrdersView, CancelSubView {
    AppCompatImageView card_iv;
    AppCompatTextView card_type_tv;
    RecyclerView history_list;
    AppCompatTextView expired_time;
    RelativeLayout card_layout;
    /**
     * For Vip1 and Vip2 users both layout pairs are set explicitly; for any other type they keep
     * their layout defaults.
     */
    LinearLayout vip2_image_layout, vip1_image_layout, vip2_text_layout, vip1_text_layout, unsub_layout;
    AppCompatTextView buy_text;
    private String vipType;
    private HistoryListAdapter historyAdapter;
    /**
     * Kept from user info so that the cancel success message can show it.
     */
    private String expireTime;
    @MvpInject
    UserInfoPresenter userInfoPresenter;
    @MvpInject
    MyOrdersPresenter ordersPresenter;
    @MvpInject
    CancelSubPresenter cancelSubPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void initData() {
        showLoading();
        userInfoPresenter.getUserInfo();
        // The two requests start together, so their callbacks can arrive in either order.
        ordersPresenter.getOrders(1, 100);
    }

    @Override
    protected void initView() {
        historyAdapter = new HistoryListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        history_list.setLayoutManager(layoutManager);
        history_list.setAdapter(historyAdapter);
        // The row is visible only when showUserInfo finds an active subscription.
        unsub_layout.setOnClickListener((view -> {
            String leftText = getString(R.string.cancel);
            String rightText = "Unsubscribe";
            CloudCatDialog dialog = new CloudCatDialog(this);
            dialog.setTitle("");
            dialog.setContent("Are you sure to unsubscribe your premium membship?");
            dialog.setIcon(R.drawable.warning_icon);
            dialog.setLeftText(leftText);
            dialog.setRightText(rightText);
            dialog.setSingleButtonMode(false);
            // The left listener is empty, so choosing cancel sends no request.
            dialog.setLeftClickListener(new CloudCatDialog.LeftClickListener() {
                @Override
                public void onClick() {

                }
            });
            dialog.setRightClickListener(new CloudCatDialog.RightClickListener() {
                @Override
                public void onClick() {
                    // Loading is shown before the request and hidden by either cancel callback.
                    showLoading();
                    cancelSubPresenter.cancelSub();
                }
            });
            dialog.create().show();
        }));
    }

    /**
     * Bound to buy_more_layout by OrderRecordActivity_ViewBinding through a debouncing listener;
     * clicks from any other id are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buy_more_layout) {
            Map<String, String> properties = new ArrayMap<>();
            properties.put("source_link", "vipdetail_page");
            AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", properties);
            // The store opens and this screen finishes, so going back does not return to the order
            // record.
            startActivity(PayStoreActivity.class);
            finish();
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    @Override
    public void showUserInfo(UserInfoResponse response) {
        // Subscribers get the plain expiry line and see the unsubscribe row; everyone else gets "
        // - Subscription" appended and the row hidden.
        vipType = response.getData().getVip_type();
        expireTime = response.getData().getExpire_time();
        if (response.getData().isIs_subscribe()) {
            expired_time.setText("Expiration Data: " + expireTime);
            unsub_layout.setVisibility(View.VISIBLE);
        } else {
            expired_time.setText("Expiration Data: " + expireTime + " - Subscription");
            unsub_layout.setVisibility(View.GONE);
        }
        // Vip1 maps to 0 and Vip2 to 1; any other type reaches default and leaves the card as the
        // layout defines it.
        int index = -1;
        switch (vipType) {
            case "Vip1":
                index = 0;
                break;
            case "Vip2":
                index = 1;
                break;
        }
        switch (index) {
            case 0:
                card_iv.setImageResource(R.drawable.vip1_icon);
                card_type_tv.setText("Premium Member");
                card_layout.setBackgroundResource(R.drawable.vip1_card_bg);
                card_type_tv.setTextColor(getResources().getColor(R.color.white));
                expired_time.setTextColor(getResources().getColor(R.color.white));
                vip2_image_layout.setVisibility(View.GONE);
                vip2_text_layout.setVisibility(View.GONE);
                vip1_image_layout.setVisibility(View.VISIBLE);
                vip1_text_layout.setVisibility(View.VISIBLE);
                // Vip1 users are offered an upgrade as well, while Vip2 users are only offered
                // more.
                buy_text.setText("Upgrade / Buy more");
                break;
            case 1:
                card_iv.setImageResource(R.drawable.vip2_icon_black);
                card_type_tv.setText("Platinum Membership");
                card_layout.setBackgroundResource(R.drawable.vip2_card_bg);
                card_type_tv.setTextColor(getResources().getColor(R.color.color_303135));
                expired_time.setTextColor(getResources().getColor(R.color.color_303135));
                vip2_image_layout.setVisibility(View.VISIBLE);
                vip2_text_layout.setVisibility(View.VISIBLE);
                vip1_image_layout.setVisibility(View.GONE);
                vip1_text_layout.setVisibility(View.GONE);
                buy_text.setText("Buy more");
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Only hides loading; no message is shown.
        showComplete();
    }

    @Override
    public void showUserInfoError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showOrders(MyOrderResponse response) {
        // Loading is hidden first. Any exception while reading the nested response, such as a
        // missing data or record part, is printed, and the adapter keeps whatever data it already
        // had.
        try {
            showComplete();
            List<OrderRecordInfo> orderRecord = response.getData().getOrderRecord().getRecord();
            historyAdapter.setData(orderRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCancelSubError(Throwable throwable) {
        showComplete();
    }

    @Override
    public void showCancelSubSuccess(BaseResponse response) {
        showComplete();
        String message = getString(R.string.success_unsub) + expireTime;
        String okText = getString(R.string.OK);
        CloudCatDialog dialog = new CloudCatDialog(this);
        dialog.setTitle("You have successfully unsubscribed.");
        dialog.setIcon(R.drawable.unsub_icon);
        dialog.setContent(message);
        dialog.setSingleText(okText);
        dialog.setSingleButtonMode(true);
        dialog.setSingleClickListener(new CloudCatDialog.SingleClickListener() {
            @Override
            public void onClick() {
                EventBus.getDefault().post(new UserInfoEvent());
                EventBus.getDefault().post(new UserInfoAccountEvent());
                finish();
            }
        });
        dialog.create().show();

    }
}
