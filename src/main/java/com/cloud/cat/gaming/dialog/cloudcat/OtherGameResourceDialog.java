/*
 * Reports the elapsed time of a resource session and offers one button leading to the pay store,
 * plus a close icon that simply dismisses. setContent builds the message from two string resources
 * around the caller's duration, and loadLogo fills the icon. The button's handler runs
 * openPayStore, which opens PayStoreActivity, logs an analytics event and dismisses the dialog.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AnalyticsTracker;
import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

import java.util.Map;

public final class OtherGameResourceDialog extends BaseDialog<OtherGameResourceDialog> {

    private AppCompatImageView closeIcon;
    private AppCompatImageView dialogIcon;
    private AppCompatTextView contentText;
    private AppCompatTextView singleButton;

    /**
     * Any other view id is ignored; the content text and icon are display-only.
     */
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.close_iv:
                getDialog().dismiss();
                break;
            case R.id.single_click_btn:
                openPayStore();
                break;
        }
    };

    public OtherGameResourceDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_other_game_resource);
        dialogIcon = (AppCompatImageView) findViewById(R.id.dialog_icon);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(clickListener);
        contentText = (AppCompatTextView) findViewById(R.id.dialog_content);
        singleButton = (AppCompatTextView) findViewById(R.id.single_click_btn);
        singleButton.setOnClickListener(clickListener);
    }

    /**
     * Loads the bundled cloud_cat_logo mipmap, rounded by the dp16 dimension cast to whole pixels.
     */
    public OtherGameResourceDialog loadLogo(String url) {
        ImageRequest.with(getContext())
                .resId(R.mipmap.cloud_cat_logo)
                .radius((int) getResources().getDimension(R.dimen.dp16))
                .into(dialogIcon);
        return this;
    }

    /**
     * Starts the store activity, records view_payment_page, then dismisses. source_link is
     * gainwindow_recharge here as in CocResourceDialog, so the event carries the same value
     * whichever of the two dialogs sent it.
     */
    public void openPayStore() {
        Intent intent = new Intent(getContext(), PayStoreActivity.class);
        getContext().startActivity(intent);
        Map<String, String> properties = new ArrayMap<>();
        properties.put("source_link", "gainwindow_recharge");
        AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", properties);
        getDialog().dismiss();
    }

    /**
     * Only the two center gravities set an animation, compared exactly. Other values keep the
     * current style.
     */
    @Override
    public OtherGameResourceDialog setGravity(int gravity) {
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        }
        super.setGravity(gravity);
        return this;
    }

    /**
     * duration is inserted as-is between past and earned with no added spaces; for example, "45"
     * yields past + "45" + earned.
     */
    public OtherGameResourceDialog setContent(String duration) {
        String pastMinutes = getString(R.string.past);
        String earned = getString(R.string.earned);
        contentText.setText(pastMinutes + duration + earned);
        return this;
    }
}
