/*
 * Renders ConfigItem features as selectable rows with an icon, a name, a check mark and a
 * limited-trial badge. Each bind derives three independent states from the item: lock_select
 * enables or disables the row, isSelect chooses the coloured or grey icon and the check image, and
 * isLimited_trial shows or hides the badge. Taps on an enabled row go to the optional
 * ConfigSelectListener with the item and position; this adapter does not change the selection
 * itself, so the host must update the item and rebind.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.world.R;

import app.image.ImageRequest;

public class MainFeatureAdapter extends BaseAdapter<ConfigItem> {
  private ConfigSelectListener selectListener;

  public MainFeatureAdapter(Context context) {
    super(context);
  }

  public void setSelectListener(ConfigSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  @Override
  public MainFeatureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MainFeatureAdapter.ViewHolder();
  }

  public interface ConfigSelectListener {
    void onItemSelected(ConfigItem feature, int position);
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {
    AppCompatImageView free_feature_iv;

    AppCompatTextView free_feature_txt;

    AppCompatImageView free_feature_checkbox;

    AppCompatImageView free_feature_limit_iv;

    public ViewHolder() {
      super(R.layout.recycler_free_feature_item);
    }

    @Override
    public void onBindView(int position) {
      final ConfigItem item = getData().get(position);
      boolean lock_select = item.isLock_select();
      free_feature_txt.setText(item.getName());

      // A disabled item view does not deliver the click set below, so a tap cannot toggle a locked
      // row.
      if(lock_select) {
        itemView.setEnabled(false);
      } else {
        itemView.setEnabled(true);
      }

      boolean limited_trial = item.isLimited_trial();
      // Three check images: selected and locked shows the grey check, selected and unlocked the
      // normal check, and unselected the empty box whatever the lock.
      if(item.isSelect()) {
        ImageRequest.with(getContext()).url(item.getIcon_colour()).into(free_feature_iv);

        if(lock_select) {
          free_feature_checkbox.setImageResource(R.drawable.config_checked_grey);
        } else {
          free_feature_checkbox.setImageResource(R.drawable.config_checked);
        }
      }
      else {
        ImageRequest.with(getContext()).url(item.getIcon_grey()).into(free_feature_iv);

        free_feature_checkbox.setImageResource(R.drawable.config_unchecked);
      }

      if(limited_trial) {
        free_feature_limit_iv.setVisibility(View.VISIBLE);
      } else {
        free_feature_limit_iv.setVisibility(View.GONE);
      }

      itemView.setOnClickListener(v->{
        if(selectListener != null) {
          selectListener.onItemSelected(item, position);
        }
      });
    }
  }
}
