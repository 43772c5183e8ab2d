package com.cloud.cat.gaming.adapter;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter2;

/**
 * Fields are package-private so the binding class can assign them. The base constructor receives 0
 * rather than a layout resource.
 */
final class PayStoreAdapter$ViewHolder extends BaseAdapter2.BaseViewHolder {
    RelativeLayout item_container;
    AppCompatImageView card_label;
    AppCompatTextView text_label1;
    AppCompatTextView text_label2;
    AppCompatTextView text_label3;
    AppCompatTextView text_label4;

    protected PayStoreAdapter$ViewHolder() {
        super(0);
    }
}
