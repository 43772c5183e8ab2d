/*
 * Lists recommended payment methods as image rows drawn from each item's local drawable resource.
 * A row is fully opaque when its item is selected and half transparent otherwise. The adapter
 * keeps no selection of its own: taps go to PaymentRecommendItemListener with the item and
 * position, and the handler must change the selected flags and refresh the list for the dimming to
 * move.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.world.R;

import java.util.List;

public class PaymentRecommendAdapter extends BaseAdapter<PaymentItemInfo> {

    private PaymentRecommendItemListener listener;

    public PaymentRecommendAdapter(Context context) {
        super(context);
    }

    public void setItemListener(PaymentRecommendItemListener listener){
        this.listener = listener;
    }

    @Override
    public PaymentRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentRecommendAdapter.ViewHolder();
    }

    final class ViewHolder extends BaseViewHolder {
        AppCompatImageView pay_type_iv;

        public ViewHolder() {
            super(R.layout.recycler_recommend_item);
        }


        @Override
        public void onBindView(int position) {
            List<PaymentItemInfo> data = PaymentRecommendAdapter.this.getData();
            PaymentItemInfo itemInfo = data.get(position);
            // getLocalDrawable is passed straight to setImageResource as a resource id, so it must
            // name an existing drawable.
            int localDrawable = itemInfo.getLocalDrawable();
            pay_type_iv.setImageResource(localDrawable);
            // Alpha is set on every bind, so a recycled row never keeps the dimming of the item it
            // showed before.
            applySelectedAlpha(itemInfo);
            // A null listener makes taps do nothing; the listener field is read when the tap
            // happens, not when the row is bound.
            this.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(itemInfo, position);
                }
            });
        }

        private void applySelectedAlpha(PaymentItemInfo itemInfo) {
            if (itemInfo.isSelected()) {
                this.itemView.setAlpha(1.0F);
            } else {
                this.itemView.setAlpha(0.5F);
            }
        }
    }

    public interface PaymentRecommendItemListener{
        void onItemClick(PaymentItemInfo info, int position);
    }

}
