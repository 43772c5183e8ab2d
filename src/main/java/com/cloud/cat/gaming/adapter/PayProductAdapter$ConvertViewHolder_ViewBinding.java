/*
 * Wires the three text views of a PayProductAdapter.ConvertViewHolder to their views in the row by
 * id, and clears them on unbind. ConvertViewHolder.onBindView writes text into these fields, so
 * they must be filled before it runs.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class PayProductAdapter$ConvertViewHolder_ViewBinding implements Unbinder {
    private PayProductAdapter.ConvertViewHolder target;

    public PayProductAdapter$ConvertViewHolder_ViewBinding(PayProductAdapter.ConvertViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not an
        // AppCompatTextView. If any of the three ids is missing from the layout, binding fails.
        target.convert_days_tv = Utils.findRequiredViewAsType(source, R.id.convert_days_tv, "field 'convert_days_tv'", AppCompatTextView.class);
        target.convert_info_up = Utils.findRequiredViewAsType(source, R.id.convert_info_up, "field 'convert_info_up'", AppCompatTextView.class);
        target.convert_info_down = Utils.findRequiredViewAsType(source, R.id.convert_info_down, "field 'convert_info_down'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PayProductAdapter.ConvertViewHolder target = this.target;
        // Nulling target before clearing the fields makes any repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convert_days_tv = null;
        target.convert_info_up = null;
        target.convert_info_down = null;
    }
}
