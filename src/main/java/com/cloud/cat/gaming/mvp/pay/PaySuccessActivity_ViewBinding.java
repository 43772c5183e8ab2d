/*
 * Assigns the success screen's back_home button from the root view to PaySuccessActivity and nulls
 * it on unbind. A missing view fails at bind time.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.back_home = Utils.findRequiredViewAsType(source, R.id.back_home, "field 'back_home'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_home = null;
  }
}
