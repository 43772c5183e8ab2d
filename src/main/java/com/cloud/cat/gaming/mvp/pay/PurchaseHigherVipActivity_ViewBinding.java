/*
 * Fills the four view fields of PurchaseHigherVipActivity from the source layout by id, each
 * required and of a fixed widget type, and clears them again in unbind. No click listeners are
 * attached here; the activity sets its own on continue_click.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class PurchaseHigherVipActivity_ViewBinding implements Unbinder {
    private PurchaseHigherVipActivity target;

    public PurchaseHigherVipActivity_ViewBinding(PurchaseHigherVipActivity target, View source) {
        this.target = target;

        target.user_account = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'user_account'", AppCompatTextView.class);
        target.user_vip_status_iv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_iv, "field 'user_vip_status_iv'", AppCompatImageView.class);
        target.user_vip_status_tv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_tv, "field 'user_vip_status_tv'", AppCompatTextView.class);
        target.continue_click = Utils.findRequiredViewAsType(source, R.id.continue_click, "field 'continue_click'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The stored target is nulled first, so a second unbind throws instead of clearing an
        // activity that was already released.
        PurchaseHigherVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_account = null;
        target.user_vip_status_iv = null;
        target.user_vip_status_tv = null;
        target.continue_click = null;
    }
}
