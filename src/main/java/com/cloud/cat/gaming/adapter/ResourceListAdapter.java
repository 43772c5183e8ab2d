/*
 * Binds each ResourceInfo to five labels; numeric values go through String.valueOf, while getTime
 * is passed to setText as it is. viewType is ignored, so there is a single holder type.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.ResourceInfo;

/**
 * Lists the resources a run gained: since when, how long, gold, elixir and dark elixir.
 * No screen uses it, and its holder names no row layout (0).
 */
public class ResourceListAdapter extends BaseAdapter<ResourceInfo> {

    public ResourceListAdapter(Context context) {
        super(context);
    }

    @Override
    public ResourceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceListAdapter.ViewHolder();
    }

    /**
     * Package-private fields let the binding class assign them. The base constructor receives 0
     * instead of a layout.
     */
    final class ViewHolder extends BaseAdapter.BaseViewHolder {
        AppCompatTextView hook_since;
        AppCompatTextView time;
        AppCompatTextView gold_gain;
        AppCompatTextView holy_water_gain;
        AppCompatTextView black_water_gain;

        protected ViewHolder() {
            super(0);
        }

        @Override
        public void onBindView(int position) {
            ResourceInfo info = getData().get(position);
            // hook_since shows the raw value: 90 becomes the text 90, with no unit added.
            hook_since.setText(String.valueOf(info.getHook_since()));
            time.setText(info.getTime());
            gold_gain.setText(String.valueOf(info.getGold()));
            // Field names and getters differ here: holy_water_gain shows getElixir and
            // black_water_gain shows getDark_elixir.
            holy_water_gain.setText(String.valueOf(info.getElixir()));
            black_water_gain.setText(String.valueOf(info.getDark_elixir()));
        }
    }
}
