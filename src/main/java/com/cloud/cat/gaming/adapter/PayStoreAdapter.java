/*
 * Binds each ProductItem to four text labels in a fixed order: text_label1 name, text_label2
 * description, text_label3 price and text_label4 unit. item_container and card_label are not
 * written here.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.ProductItem;

/**
 * Lists store products: name, description, price and unit.
 * No screen uses it, and its holder names no row layout (0).
 */
public class PayStoreAdapter extends BaseAdapter<ProductItem> {

    public PayStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public PayStoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type for all rows; viewType is not read.
        return new PayStoreAdapter.ViewHolder();
    }

    /**
     * Fields are package-private so the binding class can assign them. The base constructor receives 0
     * rather than a layout resource.
     */
    final class ViewHolder extends BaseAdapter.BaseViewHolder {
        RelativeLayout item_container;
        AppCompatImageView card_label;
        AppCompatTextView text_label1;
        AppCompatTextView text_label2;
        AppCompatTextView text_label3;
        AppCompatTextView text_label4;

        protected ViewHolder() {
            super(0);
        }

        @Override
        public void onBindView(int position) {
            // The label numbers carry no meaning of their own; only the order of these four lines
            // maps fields to labels.
            ProductItem product = getData().get(position);
            text_label1.setText(product.getName());
            text_label2.setText(product.getDesc());
            // Price goes through String.valueOf with no currency or decimal formatting, and the
            // unit sits in its own label.
            text_label3.setText(String.valueOf(product.getPrice()));
            text_label4.setText(product.getUnit());
        }
    }
}
