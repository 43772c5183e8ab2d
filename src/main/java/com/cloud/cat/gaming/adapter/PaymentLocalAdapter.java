/*
 * Lists payment methods as single-image rows whose icon is fetched from a URL, and dims rows that
 * are not marked selected. Selection is stored on each PaymentItemInfo rather than in the adapter,
 * so a tap only reports the item and position to the listener. The handler must update the
 * selected flags and refresh the list before the dimming changes.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.world.R;

import java.util.List;

public class PaymentLocalAdapter extends BaseAdapter<PaymentItemInfo> {

    private PaymentLocalItemListener listener;

    public PaymentLocalAdapter(Context context) {
        super(context);
    }

    public void setItemListener(PaymentLocalItemListener listener) {
        this.listener = listener;
    }

    @Override
    public PaymentLocalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentLocalAdapter.ViewHolder();
    }

    final class ViewHolder extends BaseViewHolder {
        AppCompatImageView pay_type_iv;

        public ViewHolder() {
            super(R.layout.recycler_local_item);
        }


        @Override
        public void onBindView(int position) {
            List<PaymentItemInfo> data = PaymentLocalAdapter.this.getData();
            PaymentItemInfo itemInfo = data.get(position);
            // The icon URL comes from itemInfo.getIcon() and is loaded through ImageRequest,
            // whereas the recommend list uses a bundled drawable.
            ImageRequest.with(PaymentLocalAdapter.this.getContext())
                    .url(itemInfo.getIcon())
                    .into(pay_type_iv);

            // Selected rows are fully opaque and all others are half transparent.
            if (itemInfo.isSelected()) {
                this.itemView.setAlpha(1.0F);
            } else {
                this.itemView.setAlpha(0.5F);
            }

            // The listener field is read at tap time, so a listener set after binding still
            // receives taps, and a null one makes taps do nothing.
            this.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(itemInfo, position);
                }
            });
        }
    }

    public interface PaymentLocalItemListener {
        void onItemClick(PaymentItemInfo info, int position);
    }

}
