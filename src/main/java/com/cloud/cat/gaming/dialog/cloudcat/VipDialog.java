/*
 * Offers an upgrade with three controls: the buy area opens PayStoreActivity and then dismisses,
 * while close and no thanks only dismiss. No analytics event is sent on this path, unlike
 * openPayStore in the resource dialogs.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

public final class VipDialog extends BaseDialog<VipDialog> {

    private AppCompatImageView closeIcon;
    private LinearLayout buyPlatinumButton;
    private AppCompatTextView noThanksButton;

    public VipDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_vip);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(view -> getDialog().dismiss());
        buyPlatinumButton = (LinearLayout) findViewById(R.id.buy_platinum);
        // buy_platinum is a LinearLayout, so the whole row is the touch target. The store activity
        // is started before the dismiss.
        buyPlatinumButton.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), PayStoreActivity.class));
            getDialog().dismiss();
        });
        noThanksButton = (AppCompatTextView) findViewById(R.id.no_thanks);
        noThanksButton.setOnClickListener(view -> getDialog().dismiss());
    }

    @Override
    public VipDialog setGravity(int gravity) {
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        } else if (gravity == Gravity.BOTTOM) {
            setAnimStyle(com.cat.base.anim.DialogAnim.BOTTOM);
        }
        super.setGravity(gravity);
        return this;
    }
}
