/*
 * Looks up the pay_logo image view in a row's view and stores it on a PayListAdapter.ViewHolder;
 * unbind later clears it so the holder no longer holds the view.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class PayListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayListAdapter.ViewHolder target;

    public PayListAdapter$ViewHolder_ViewBinding(PayListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.pay_logo = Utils.findRequiredViewAsType(source, R.id.pay_logo, "field 'pay_logo'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        PayListAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pay_logo = null;
    }
}
