/*
 * Shows order records as rows with a two-decimal price, the pay time and a label chosen from the
 * product type: a VIP string for month orders or an added-hours text for hour orders.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.OrderRecordInfo;
import com.cloud.cat.gaming.world.R;

import app.prefs.AppUtils;

public class MyOrdersAdapter extends BaseAdapter<OrderRecordInfo> {

  public MyOrdersAdapter(Context context) {
    super(context);
  }

  @Override
  public MyOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyOrdersAdapter.ViewHolder();
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {
    AppCompatTextView purchase_price;

    AppCompatTextView purchase_time;

    AppCompatTextView effect_days;

    public ViewHolder() {
      super(R.layout.item_my_orders);
    }

    @Override
    public void onBindView(int position) {
      OrderRecordInfo orderRecordInfo = getData().get(position);
      // getAmount is divided by 100 before formatting, so 1999 is passed as 19.99f.
      purchase_price.setText(AppUtils.formatTwoDecimals(orderRecordInfo.getAmount() * 1.0f / 100.0f));
      effect_days.setText(orderRecordInfo.getPayTime());

      String productType = orderRecordInfo.getProductType();
      // A null productType throws NullPointerException here.
      productType = productType.toUpperCase();

      // The word types are compared upper-cased, so "month" matches, while the numeric codes "1",
      // "2" and "0" are compared against the raw value. Any other type leaves purchase_time
      // unchanged.
      if("MONTH".equals(productType) || "1".equals(orderRecordInfo.getProductType()) || "2".equals(orderRecordInfo.getProductType())) {
        purchase_time.setText(MyOrdersAdapter.this.getString(R.string.vip));
      }
      else if("HOUR".equals(productType) || "0".equals(orderRecordInfo.getProductType())) {
        purchase_time.setText("+" + orderRecordInfo.getTime() + "h");
      }
    }
  }
}
