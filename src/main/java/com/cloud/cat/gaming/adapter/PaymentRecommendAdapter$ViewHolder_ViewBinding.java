/*
 * Fills pay_type_iv on a PaymentRecommendAdapter.ViewHolder from the row view by id; onBindView
 * then sets a drawable resource on it. unbind clears the field.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class PaymentRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaymentRecommendAdapter.ViewHolder target;

    public PaymentRecommendAdapter$ViewHolder_ViewBinding(PaymentRecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        target.pay_type_iv = Utils.findRequiredViewAsType(source, R.id.pay_type_iv, "field 'pay_type_iv'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        PaymentRecommendAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_type_iv = null;
    }
}
