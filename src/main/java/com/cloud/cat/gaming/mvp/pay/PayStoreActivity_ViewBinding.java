/*
 * Looks up the store screen's account text, VIP status icon and text, card banner, product list
 * and Continue button in the given root view and assigns them to PayStoreActivity's fields; unbind
 * nulls them again. Each lookup fails at bind time, naming the field, if its view is missing or of
 * another type.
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

public class PayStoreActivity_ViewBinding implements Unbinder {
  private PayStoreActivity target;

  public PayStoreActivity_ViewBinding(PayStoreActivity target, View source) {
    this.target = target;

    target.user_account = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'user_account'", AppCompatTextView.class);
    target.user_vip_status_iv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_iv, "field 'user_vip_status_iv'", AppCompatImageView.class);
    target.user_vip_status_tv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_tv, "field 'user_vip_status_tv'", AppCompatTextView.class);
    target.vip_type_viewpager = Utils.findRequiredViewAsType(source, R.id.vip_type_viewpager, "field 'vip_type_viewpager'", XBanner.class);
    target.pay_store_lv = Utils.findRequiredViewAsType(source, R.id.pay_store_lv, "field 'pay_store_lv'", RecyclerView.class);
    target.continue_click = Utils.findRequiredViewAsType(source, R.id.continue_click, "field 'continue_click'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PayStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws above instead of running
    // again.
    this.target = null;

    target.user_account = null;
    target.user_vip_status_iv = null;
    target.user_vip_status_tv = null;
    target.vip_type_viewpager = null;
    target.pay_store_lv = null;
    target.continue_click = null;
  }
}
