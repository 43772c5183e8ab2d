package com.cloud.cat.gaming.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter2;

/**
 * Package-private fields let the binding class assign them. The base constructor receives 0
 * instead of a layout.
 */
final class ResourceListAdapter$ViewHolder extends BaseAdapter2.BaseViewHolder {
    AppCompatTextView hook_since;
    AppCompatTextView time;
    AppCompatTextView gold_gain;
    AppCompatTextView holy_water_gain;
    AppCompatTextView black_water_gain;

    protected ResourceListAdapter$ViewHolder() {
        super(0);
    }
}
