/*
 * Butter Knife binding for ChooseBotFeatureActivity. The constructor finds the feature list and
 * logo views in source and assigns them to the activity's fields. It also wires the start and
 * divider views to the activity's onClick, which tells them apart by view id. unbind reverses all
 * of this and may run only once.
 */
package com.cloud.cat.gaming.mvp.configoption;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class ChooseBotFeatureActivity_ViewBinding implements Unbinder {
    private ChooseBotFeatureActivity target;

    /**
     * Click views are kept so unbind can remove their listeners; neither has a field on the
     * activity.
     */
    private View startFarmView;

    private View freeFeatureDividerView;

    public ChooseBotFeatureActivity_ViewBinding(final ChooseBotFeatureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has the wrong type.
        target.free_feature_lv = Utils.findRequiredViewAsType(source, R.id.free_feature_lv, "field 'free_feature_lv'", RecyclerView.class);
        target.game_logo = Utils.findRequiredViewAsType(source, R.id.game_logo, "field 'game_logo'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.start_farm, "method 'onClick'");
        startFarmView = view;
        // The debouncing listener drops a click that follows too soon after one already handled,
        // so onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_feature_divider, "method 'onClick'");
        freeFeatureDividerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseBotFeatureActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.free_feature_lv = null;
        target.game_logo = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        startFarmView.setOnClickListener(null);
        startFarmView = null;
        freeFeatureDividerView.setOnClickListener(null);
        freeFeatureDividerView = null;
    }
}
