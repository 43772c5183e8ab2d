/*
 * Supplies a sectioned payment-method grid from a list of PaymentItemInfo. getView draws each
 * method as an icon whose opacity shows whether it is selected. getGroupKey and getKeyedView, from
 * KeyedListAdapter, give each position's section key and a header row showing that item's country.
 * Both view methods reuse recycled rows through a holder stored in the view's tag.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.entity.PaymentItemInfo;
import com.cloud.cat.gaming.mvp.pay.widget.KeyedListAdapter;
import com.cloud.cat.gaming.world.R;

import java.util.List;

public class PaymentItemAdapter extends BaseAdapter implements KeyedListAdapter {

  private List<PaymentItemInfo> items;
  private LayoutInflater inflater;
  private Context context;

  public PaymentItemAdapter(Context context, List<PaymentItemInfo> items) {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.context = context;
  }

  @Override
  public View getKeyedView(int position, View convertView, ViewGroup parent) {
    //头部悬浮
    HeaderViewHolder holder;
    // A fresh row is inflated against parent without being attached, and the looked-up child is
    // cached in a holder kept in the tag. A recycled row must have come from this same method,
    // because its tag is cast to HeaderViewHolder.
    if (convertView == null) {
      holder = new HeaderViewHolder();

      convertView = inflater.inflate(R.layout.grid_list_header_item, parent, false);
      holder.countryText = convertView.findViewById(R.id.pay_txt);

      convertView.setTag(holder);
    } else {
      holder = (HeaderViewHolder) convertView.getTag();
    }

    PaymentItemInfo paymentPlan = items.get(position);
    holder.countryText.setText(paymentPlan.getCountry());

    return convertView;
  }

  @Override
  public long getGroupKey(int position) {
    return items.get(position).getSection();
  }

  public static class HeaderViewHolder {
    public AppCompatTextView countryText;
  }

  @Override
  public int getCount() {
    // A null list reports zero rows instead of failing.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids shift when items are inserted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    //显示的内容
    ItemViewHolder holder;
    if (convertView == null) {
      holder = new ItemViewHolder();

      convertView = inflater.inflate(R.layout.grid_list_item, parent, false);
      holder.iconView = convertView.findViewById(R.id.pay_iv);
      holder.iconLayout = convertView.findViewById(R.id.pay_iv_layout);

      convertView.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }
    PaymentItemInfo paymentPlan = items.get(position);
    ImageRequest.with(context).url(paymentPlan.getIcon()).into(holder.iconView);
    // Both branches set alpha because a recycled row keeps the alpha of the item it last showed. A
    // selected item gets 1.0 and every other item gets 0.5.
    if (paymentPlan.isSelected()) {
      holder.iconLayout.setAlpha(1.0f);
    } else {
      holder.iconLayout.setAlpha(0.5f);
    }
    return convertView;
  }

  public static class ItemViewHolder {
    public AppCompatImageView iconView;

    private LinearLayout iconLayout;
  }
}
