package com.cloud.cat.gaming.dialog.cloudcat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseAdapter2;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.world.R;

/**
 * Lists ConfigItem rows, each with a coloured icon, a limited-trial badge, a name and a
 * description.
 */
public class ConfigOptionsExplainDialog$ConfigExplainAdapter extends BaseAdapter2<ConfigItem> {
    public ConfigOptionsExplainDialog$ConfigExplainAdapter(Context context) {
        super(context);
    }

    final class ViewHolder extends BaseAdapter2.BaseViewHolder {
        AppCompatTextView des;
        AppCompatImageView explain_icon;
        AppCompatImageView limit_icon;
        AppCompatTextView title;

        public ViewHolder() {
            super(R.layout.recycler_config_explain_item);
        }

        @Override
        public void onBindView(int i) {
            // The position index comes from the adapter, so it must stay within getData().
            ConfigItem configItem = ConfigOptionsExplainDialog$ConfigExplainAdapter.this.getData().get(i);
            ImageRequest with = ImageRequest.with(ConfigOptionsExplainDialog$ConfigExplainAdapter.this.getContext());
            with.url(configItem.getIcon_colour());
            with.into(explain_icon);
            // Both branches are needed because holders are recycled. A row left visible would
            // otherwise keep the badge. INVISIBLE keeps the badge's space, so titles stay aligned.
            if (configItem.isLimited_trial()) {
                limit_icon.setVisibility(View.VISIBLE);
            } else {
                limit_icon.setVisibility(View.INVISIBLE);
            }
            title.setText(configItem.getName());
            des.setText(configItem.getDesc());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored: every row uses recycler_config_explain_item.
        return new ViewHolder();
    }
}
