/*
 * Binds the pay-failure screen's two buttons and two text views from the given root view into
 * PayFailActivity's fields, and clears them again on unbind. A missing or wrongly typed view fails
 * at bind time, and the error names the quoted field.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatTextView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", AppCompatTextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", AppCompatTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // Unbinding twice is an error: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.store = null;
    target.text3 = null;
    target.text2 = null;
  }
}
