/*
 * Looks up five text views of a ResourceListAdapter.ViewHolder in a row's view by id and stores
 * them on the holder: hook_since, time, and the gains for gold, holy water and black water. unbind
 * nulls all five fields and releases the holder.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class ResourceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ResourceListAdapter.ViewHolder target;

    public ResourceListAdapter$ViewHolder_ViewBinding(ResourceListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each id must exist in source as an AppCompatTextView; a missing one throws and leaves
        // the later fields unset.
        target.hook_since = Utils.findRequiredViewAsType(source, R.id.hook_since, "field 'hook_since'", AppCompatTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.gold_gain = Utils.findRequiredViewAsType(source, R.id.gold_gain, "field 'gold_gain'", AppCompatTextView.class);
        target.holy_water_gain = Utils.findRequiredViewAsType(source, R.id.holy_water_gain, "field 'holy_water_gain'", AppCompatTextView.class);
        target.black_water_gain = Utils.findRequiredViewAsType(source, R.id.black_water_gain, "field 'black_water_gain'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ResourceListAdapter.ViewHolder target = this.target;
        // Guards against running unbind twice: the first call nulls target, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hook_since = null;
        target.time = null;
        target.gold_gain = null;
        target.holy_water_gain = null;
        target.black_water_gain = null;
    }
}
