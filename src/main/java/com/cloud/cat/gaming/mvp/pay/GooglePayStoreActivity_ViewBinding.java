/*
 * Binds the store screen's views to GooglePayStoreActivity's package-private fields by layout id,
 * and clears them again on unbind. Each required lookup fails with a message naming the field when
 * the view is missing or has the wrong type.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;

public class GooglePayStoreActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private GooglePayStoreActivity target;

    /**
     * Looks each view up under the given root view; the activity's view fields can be used only
     * after this constructor has run.
     */
    public GooglePayStoreActivity_ViewBinding(GooglePayStoreActivity activity, View view) {
        target = activity;
        activity.user_account = Utils.findRequiredViewAsType(view, R.id.user_account, "field 'user_account'",
                AppCompatTextView.class);
        activity.user_vip_status_iv = Utils.findRequiredViewAsType(view, R.id.user_vip_status_iv, "field 'user_vip_status_iv'",
                AppCompatImageView.class);
        activity.user_vip_status_tv = Utils.findRequiredViewAsType(view, R.id.user_vip_status_tv, "field 'user_vip_status_tv'",
                AppCompatTextView.class);
        activity.vip_type_viewpager = Utils.findRequiredViewAsType(view, R.id.vip_type_viewpager, "field 'vip_type_viewpager'",
                XBanner.class);
        activity.pay_store_lv = Utils.findRequiredViewAsType(view, R.id.pay_store_lv, "field 'pay_store_lv'",
                RecyclerView.class);
        activity.continue_click = Utils.findRequiredViewAsType(view, R.id.continue_click, "field 'continue_click'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        GooglePayStoreActivity activity = target;
        // A second unbind throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        activity.user_account = null;
        activity.user_vip_status_iv = null;
        activity.user_vip_status_tv = null;
        activity.vip_type_viewpager = null;
        activity.pay_store_lv = null;
        activity.continue_click = null;
    }
}
