/*
 * Shows one notification that it fetches by id, unlike the intent-fed detail screen that shares
 * its layout. initView reads the id and sizes the banner. initData shows a loader and asks the
 * injected presenter for the detail. The presenter then calls onDetailLoaded to fill the views or
 * onDetailError to report the failure.
 */
package com.cloud.cat.gaming.mvp.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.notification.detail.NotificationDetailView;
import com.cloud.cat.gaming.mvp.notification.detail.NotificationListDetailPresenter;
import com.cloud.cat.gaming.response.NotificationInfoResponse;
import com.cloud.cat.gaming.world.R;

import app.image.ImageRequest;
import app.prefs.AppUtils;
import app.prefs.ScreenUtil;
import app.ui.helper.ToastUtil;

public class NotificationListDetailActivity extends MvpActivity implements NotificationDetailView{

    @MvpInject
    NotificationListDetailPresenter presenter;
    AppCompatImageView banner_iv;

    AppCompatTextView title_tv;

    AppCompatTextView date_tv;

    AppCompatTextView content;

    /**
     * Set in initView and read in initData, so it holds 0 if initData runs before initView.
     */
    private int notificationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initData() {
        showLoading();
        // Sends whatever notificationId holds at this moment, which is 0 when the "id" extra was
        // absent.
        presenter.getNotificationDetail(notificationId);
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the launching intent has no "id" extra.
        notificationId = getIntent().getIntExtra("id", 0);
        // Banner height keeps a 386:150 ratio to the padded screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner_iv.getLayoutParams();
        // Example: a 720 px screen with dp32 at 64 px leaves 656 px, and 656 × 150 / 386 ≈ 254.9,
        // which truncates to 254 px.
        layoutParams.height= (int) ((int)(ScreenUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.dp32))*1.0f * 150 / 386);
        banner_iv.setLayoutParams(layoutParams);
    }

    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    @Override
    public void onDetailLoaded(NotificationInfoResponse response) {
        showComplete();
        NotificationInfoResponse.Data info = response.getData();
        // A null or empty image URL hides the banner entirely. Otherwise the image loads with
        // corners rounded by dp8.
        if (TextUtils.isEmpty(info.getImg())) {
            banner_iv.setVisibility(View.GONE);
        } else {
            banner_iv.setVisibility(View.VISIBLE);
            ImageRequest.with(this)
                    .url(info.getImg())
                    .radius((int) getResources().getDimension(R.dimen.dp8))
                    .into(banner_iv);
        }
        title_tv.setText(info.getTitle());
        // The publish time is turned into a string by concatenation before AppUtils.formatDate
        // converts it for display.
        date_tv.setText(AppUtils.formatDate(info.getPublish_time() + ""));
        content.setText(info.getContent());
    }

    @Override
    public void onDetailError(Throwable e) {
        showComplete();
        // Shows the throwable's message as an error toast after the loader is dismissed.
        ToastUtil.showError(this, e.getMessage());
    }
}
