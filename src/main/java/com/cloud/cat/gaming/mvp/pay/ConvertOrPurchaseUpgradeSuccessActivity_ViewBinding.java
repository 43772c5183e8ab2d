/*
 * Binds the success screen's back_home text view from the source view into the activity and clears
 * it again on unbind.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class ConvertOrPurchaseUpgradeSuccessActivity_ViewBinding implements Unbinder {
  private ConvertOrPurchaseUpgradeSuccessActivity target;

  public ConvertOrPurchaseUpgradeSuccessActivity_ViewBinding(
      ConvertOrPurchaseUpgradeSuccessActivity target, View source) {
    this.target = target;

    // Throws if the layout has no back_home view of the expected type.
    target.back_home = Utils.findRequiredViewAsType(source, R.id.back_home, "field 'back_home'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ConvertOrPurchaseUpgradeSuccessActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_home = null;
  }
}
