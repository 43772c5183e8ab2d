/*
 * Binds the six views of a PayStoreAdapter.ViewHolder from a row's view by id and nulls them again
 * on unbind: a RelativeLayout container, one image label and four text labels. The binding keeps
 * the holder in target until unbind, which may run only once.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class PayStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PayStoreAdapter.ViewHolder target;

    public PayStoreAdapter$ViewHolder_ViewBinding(PayStoreAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups run in field order, and each one throws if its id is absent or belongs to
        // another view type. The first missing view therefore stops the binding, leaving the
        // remaining fields unset.
        target.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", RelativeLayout.class);
        target.card_label = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'card_label'", AppCompatImageView.class);
        target.text_label1 = Utils.findRequiredViewAsType(source, R.id.text_label1, "field 'text_label1'", AppCompatTextView.class);
        target.text_label2 = Utils.findRequiredViewAsType(source, R.id.text_label2, "field 'text_label2'", AppCompatTextView.class);
        target.text_label3 = Utils.findRequiredViewAsType(source, R.id.text_label3, "field 'text_label3'", AppCompatTextView.class);
        target.text_label4 = Utils.findRequiredViewAsType(source, R.id.text_label4, "field 'text_label4'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PayStoreAdapter.ViewHolder target = this.target;
        // Target is read into a local before the field is nulled, so the view fields can still be
        // cleared after the guard marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_container = null;
        target.card_label = null;
        target.text_label1 = null;
        target.text_label2 = null;
        target.text_label3 = null;
        target.text_label4 = null;
    }
}
