/*
 * Looks up the five views of the conversion screen inside the source view by id and stores them in
 * the activity's fields. unbind nulls those fields and drops the activity reference.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class ConvertDaysHigherVipActivity_ViewBinding implements Unbinder {
  private ConvertDaysHigherVipActivity target;

  public ConvertDaysHigherVipActivity_ViewBinding(ConvertDaysHigherVipActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
    // field name is used in that error's message.
    target.user_account = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'user_account'", AppCompatTextView.class);
    target.user_vip_status_iv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_iv, "field 'user_vip_status_iv'", AppCompatImageView.class);
    target.user_vip_status_tv = Utils.findRequiredViewAsType(source, R.id.user_vip_status_tv, "field 'user_vip_status_tv'", AppCompatTextView.class);
    target.continue_click = Utils.findRequiredViewAsType(source, R.id.continue_click, "field 'continue_click'", AppCompatTextView.class);
    target.card_type_tv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'card_type_tv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ConvertDaysHigherVipActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object outlives its layout.
    target.user_account = null;
    target.user_vip_status_iv = null;
    target.user_vip_status_tv = null;
    target.continue_click = null;
    target.card_type_tv = null;
  }
}
