/*
 * Assigns the order activity's RecyclerView field from the view with id my_order_lv inside the
 * source view, and clears it on unbind.
 */
package com.cloud.cat.gaming.mvp.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.my_order_lv = Utils.findRequiredViewAsType(source, R.id.my_order_lv, "field 'my_order_lv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_order_lv = null;
  }
}
