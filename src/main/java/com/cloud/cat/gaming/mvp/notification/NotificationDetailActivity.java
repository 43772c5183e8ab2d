/*
 * Shows one notification that the launching screen passes whole in the intent, so nothing is
 * fetched and initData stays empty. The companion binding class fills the four view fields.
 * initView then sizes the banner and copies the entity's image, title, time and body into those
 * views.
 */
package com.cloud.cat.gaming.mvp.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.entity.BannerEntity;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.world.R;

import app.image.ImageRequest;
import app.prefs.ScreenUtil;

public class NotificationDetailActivity extends MvpActivity {
    AppCompatImageView banner_iv;

    AppCompatTextView title_tv;

    AppCompatTextView date_tv;

    AppCompatTextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Banner height keeps a 386:150 ratio to the padded screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner_iv.getLayoutParams();
        // Example: with a 1080 px screen width and dp32 at 96 px, the padded width is 984, and 984
        // × 150 / 386 ≈ 382.38, which truncates to a 382 px height.
        layoutParams.height= (int) ((int)(ScreenUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.dp32))*1.0f * 150 / 386);
        banner_iv.setLayoutParams(layoutParams);

        // Precondition: the caller must put a BannerEntity under "banner_entity", because the
        // entity is dereferenced below without a null check.
        BannerEntity entity= (BannerEntity) getIntent().getSerializableExtra("banner_entity");

        // A null or empty image URL sets the banner to GONE, which drops its space from the layout
        // instead of leaving a blank 386:150 block.
        if (TextUtils.isEmpty(entity.getImg())) {
            banner_iv.setVisibility(View.GONE);
        } else {
            banner_iv.setVisibility(View.VISIBLE);
            ImageRequest.with(this)
                    .url(entity.getImg())
                    .radius((int) getResources().getDimension(R.dimen.dp8))
                    .into(banner_iv);
        }
        title_tv.setText(entity.getInfo_title());
        date_tv.setText(entity.getInfo_time());
        content.setText(entity.getInfo_body());
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base activity reports, so this screen uses the opposite status bar
        // font shade.
        return !super.statusBarDarkFont();
    }

}
