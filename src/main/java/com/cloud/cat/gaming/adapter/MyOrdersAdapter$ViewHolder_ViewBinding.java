/*
 * Binds the three text views of a MyOrdersAdapter.ViewHolder from its item view and nulls them on
 * unbind. Every lookup is required, so each id must be an AppCompatTextView in the layout.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.ViewHolder target;

  public MyOrdersAdapter$ViewHolder_ViewBinding(MyOrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.purchase_price = Utils.findRequiredViewAsType(source, R.id.purchase_price, "field 'purchase_price'", AppCompatTextView.class);
    // purchase_time receives the VIP or hours label and effect_days the pay time, as set in
    // MyOrdersAdapter's bind.
    target.purchase_time = Utils.findRequiredViewAsType(source, R.id.purchase_time, "field 'purchase_time'", AppCompatTextView.class);
    target.effect_days = Utils.findRequiredViewAsType(source, R.id.effect_days, "field 'effect_days'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchase_price = null;
    target.purchase_time = null;
    target.effect_days = null;
  }
}
