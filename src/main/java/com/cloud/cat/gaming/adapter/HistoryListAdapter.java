/*
 * Lists order records as rows showing the product name, pay time, price and a grey VIP badge. Each
 * row reads the record at its position and that record's nested ProductInfo, so every record must
 * carry a non-null product.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.OrderRecordInfo;
import com.cloud.cat.gaming.entity.ProductInfo;
import com.cloud.cat.gaming.world.R;

public class HistoryListAdapter extends BaseAdapter<OrderRecordInfo> {

  public HistoryListAdapter(Context context) {
    super(context);
  }

  @Override
  public HistoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HistoryListAdapter.ViewHolder();
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {
    AppCompatImageView vip_icon;

    AppCompatTextView vip_level;

    AppCompatTextView vip_date;

    AppCompatTextView vip_price;

    public ViewHolder() {
      super(R.layout.recycler_history_list);
    }

    @Override
    public void onBindView(int position) {
      OrderRecordInfo orderRecord = getData().get(position);
      ProductInfo product = orderRecord.getProduct();
      int vipLevel = product.getVip_level();

      vip_level.setText(product.getName());
      // Pay time is shown as delivered, with no formatting applied.
      vip_date.setText(orderRecord.getPayTime());

      // amount holds the price in hundredths; for example 1999 becomes 19.99f and displays as
      // $19.99, while 500 displays as $5.0 because float concatenation keeps one decimal place.
      float amount = orderRecord.getAmount() * 1.0f/ 100.0f;
      vip_price.setText("$" + amount);

      // Only levels 1 and 2 have an icon. Any other level clears the one a reused view had.
      switch (vipLevel) {
        case 1:
          vip_icon.setBackgroundResource(R.drawable.vip1_icon_gray);
          break;
        case 2:
          vip_icon.setBackgroundResource(R.drawable.vip2_icon_gray);
          break;
        default:
          vip_icon.setBackground(null);
          break;
      }
    }
  }
}
