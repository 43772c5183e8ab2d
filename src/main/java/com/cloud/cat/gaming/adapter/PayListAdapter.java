/*
 * Shows each PaymentItemInfo as a single logo image, loaded from the item's icon URL into pay_logo
 * through ImageRequest with the adapter's context.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.PaymentItemInfo;

/**
 * Lists payment methods by their logo.
 * No screen uses it, and its holder names no row layout (0).
 */
public class PayListAdapter extends BaseAdapter<PaymentItemInfo> {

    public PayListAdapter(Context context) {
        super(context);
    }

    @Override
    public PayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position gets the same holder type; viewType is ignored.
        return new PayListAdapter.ViewHolder();
    }

    /**
     * Fields stay package-private so the binding class in this package can assign them directly.
     */
    final class ViewHolder extends BaseAdapter.BaseViewHolder {
        AppCompatImageView pay_logo;

        protected ViewHolder() {
            super(0);
        }

        @Override
        public void onBindView(int position) {
            // The icon is looked up in the adapter's current list at bind time, so a recycled row
            // simply gets a new request for its new position's icon.
            ImageRequest.with(getContext()).url(getData().get(position).getIcon()).into(pay_logo);
        }
    }
}
