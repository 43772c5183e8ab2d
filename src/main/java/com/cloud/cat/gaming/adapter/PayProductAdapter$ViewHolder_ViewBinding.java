/*
 * Finds the container and three text views of a PayProductAdapter.ViewHolder in a product row by
 * id and assigns them to its fields. bindPlanInfo and the skin methods then fill and recolor these
 * fields. unbind nulls all four fields and the stored target.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class PayProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayProductAdapter.ViewHolder target;

    public PayProductAdapter$ViewHolder_ViewBinding(PayProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // plan_container is looked up as a RelativeLayout because the skin methods swap its
        // background drawable.
        target.plan_container = Utils.findRequiredViewAsType(source, R.id.plan_container, "field 'plan_container'", RelativeLayout.class);
        target.plan_name = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'plan_name'", AppCompatTextView.class);
        target.plan_des = Utils.findRequiredViewAsType(source, R.id.plan_des, "field 'plan_des'", AppCompatTextView.class);
        target.plan_price = Utils.findRequiredViewAsType(source, R.id.plan_price, "field 'plan_price'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PayProductAdapter.ViewHolder target = this.target;
        // Nulling target first means a repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plan_container = null;
        target.plan_name = null;
        target.plan_des = null;
        target.plan_price = null;
    }
}
