package com.cloud.cat.gaming.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.cat.gaming.common.BaseAdapter2;

/**
 * Fields stay package-private so the binding class in this package can assign them directly.
 */
final class PayListAdapter$ViewHolder extends BaseAdapter2.BaseViewHolder {
    AppCompatImageView pay_logo;

    protected PayListAdapter$ViewHolder() {
        super(0);
    }
}
