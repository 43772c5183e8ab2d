/*
 * Shows config troops with their selection state and forwards taps to an optional SelectListener.
 * The adapter never flips isSelect itself: for a row to change, the item's flag must change and
 * the row be bound again, and only then do the icon and check mark follow.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.world.R;

import app.image.ImageRequest;

/**
 * Grid of troops to choose from: each cell shows the troop's icon (coloured when selected, grey
 * otherwise), its name and a check mark. A tap goes to the select listener.
 */
public class SelectTroopsAdapter extends BaseAdapter<ConfigItem> {
  private SelectListener selectListener;

  public SelectTroopsAdapter(Context context) {
    super(context);
  }

  public void setSelectListener(SelectListener selectListener) {
    this.selectListener = selectListener;
  }

  @Override
  public SelectTroopsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SelectTroopsAdapter.ViewHolder();
  }

  public interface SelectListener {
    void onItemSelected(ConfigItem troop, int position);
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {
    private final AppCompatImageView troop_iv;
    private final AppCompatTextView troop_txt;
    private final AppCompatImageView troop_checkbox;

    public ViewHolder() {
      super(R.layout.recycler_select_troop_item);
      // Views are found by id here rather than through binding fields, so these ids must exist in
      // recycler_select_troop_item.
      troop_iv = itemView.findViewById(R.id.troop_iv);
      troop_txt = itemView.findViewById(R.id.troop_txt);
      troop_checkbox = itemView.findViewById(R.id.troop_checkbox);
    }

    @Override
    public void onBindView(int position) {
      final ConfigItem item = getData().get(position);
      troop_txt.setText(item.getName());
      ImageRequest.with(getContext())
          .url(item.isSelect() ? item.getIcon_colour() : item.getIcon_grey())
          .into(troop_iv);
      troop_checkbox.setImageResource(item.isSelect() ? R.drawable.config_checked : R.drawable.config_unchecked);
      // Every bind replaces the click listener. It reports the item and position from this bind
      // and reads selectListener at tap time, so a listener set after binding still gets taps;
      // with none set, a tap does nothing.
      itemView.setOnClickListener(v -> {
        if (selectListener != null) {
          selectListener.onItemSelected(item, position);
        }
      });
    }
  }
}
