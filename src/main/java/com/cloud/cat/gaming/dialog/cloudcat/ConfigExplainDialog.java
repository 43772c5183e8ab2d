/*
 * Presents a titled, scrollable explanation of configuration items. Each row shows a colour icon
 * loaded from a URL, a name, a description and a badge for limited-trial items. The constructor
 * inflates the layout, attaches a vertical list backed by ConfigExplainAdapter and wires the close
 * icon. setConfigItems later hands the list to the adapter, whose ViewHolder binds one ConfigItem
 * per position.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.common.BaseAdapter;
import app.image.ImageRequest;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.world.R;

import java.util.List;

public final class ConfigExplainDialog extends BaseDialog<ConfigExplainDialog> {

    private ConfigExplainAdapter adapter;
    private AppCompatImageView closeIcon;
    private RecyclerView configList;
    private AppCompatTextView titleText;

    public ConfigExplainDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_config_explain);
        configList = (RecyclerView) findViewById(R.id.config_explain);
        configList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once here, so every later setConfigItems call goes through
        // setData on this same instance.
        adapter = new ConfigExplainAdapter(context);
        configList.setAdapter(adapter);
        titleText = (AppCompatTextView) findViewById(R.id.title);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(view -> getDialog().dismiss());
    }

    @Override
    public ConfigExplainDialog setGravity(int gravity) {
        // Exact equality check; any other gravity leaves the earlier animation style in place.
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        } else if (gravity == Gravity.BOTTOM) {
            setAnimStyle(com.cat.base.anim.DialogAnim.BOTTOM);
        }
        super.setGravity(gravity);
        return this;
    }

    public ConfigExplainDialog setConfigItems(List<ConfigItem> list) {
        adapter.setData(list);
        return this;
    }

    public ConfigExplainDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public static class ConfigExplainAdapter extends BaseAdapter<ConfigItem> {
        public ConfigExplainAdapter(Context context) {
            super(context);
        }

        final class ViewHolder extends BaseAdapter.BaseViewHolder {
            AppCompatTextView des;
            AppCompatImageView explain_icon;
            AppCompatImageView limit_icon;
            AppCompatTextView title;

            public ViewHolder() {
                super(R.layout.recycler_config_explain_item);
            }

            @Override
            public void onBindView(int position) {
                // The item is fetched from getData() at bind time rather than stored in the
                // holder.
                ConfigItem configItem = ConfigExplainAdapter.this.getData().get(position);
                ImageRequest.with(ConfigExplainAdapter.this.getContext())
                        .url(configItem.getIcon_colour())
                        .into(explain_icon);
                // Both branches are needed because RecyclerView reuses holders; without the else,
                // a recycled row could keep the badge from a limited-trial item. INVISIBLE rather
                // than GONE keeps the badge's space in the row.
                if (configItem.isLimited_trial()) {
                    limit_icon.setVisibility(View.VISIBLE);
                } else {
                    limit_icon.setVisibility(View.INVISIBLE);
                }
                title.setText(configItem.getName());
                des.setText(configItem.getDesc());
            }
        }

        /**
         * viewType is ignored, so every row uses the same recycler_config_explain_item layout.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }
    }
}
