/*
 * Butter Knife binding for ChooseBotFeatureCOCActivity. The constructor finds the four option
 * RecyclerViews and the text, image and layout views in source and assigns them to the activity's
 * fields. It also sends clicks on five views to the activity's single onClick, which tells them
 * apart by view id. start_farm and free_feature_divider serve as both fields and click targets, so
 * each is looked up once and then cast. unbind clears every field and listener, and a second call
 * throws.
 */
package com.cloud.cat.gaming.mvp.configoption;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class ChooseBotFeatureCOCActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; this is how a repeated unbind is detected.
     */
    private ChooseBotFeatureCOCActivity target;

    /**
     * Click views are kept so unbind can remove their listeners. The three group layouts have no
     * field on the activity.
     */
    private View startFarmView;

    private View freeFeatureDividerView;

    private View selectTroopsLayoutView;

    private View battleOptionLayoutView;

    private View otherOptionLayoutView;

    public ChooseBotFeatureCOCActivity_ViewBinding(final ChooseBotFeatureCOCActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws, naming the field or method from its description string,
        // when the id is absent or the view has the wrong type.
        target.free_feature_lv = Utils.findRequiredViewAsType(source, R.id.free_feature_lv, "field 'free_feature_lv'", RecyclerView.class);
        target.select_troop_lv = Utils.findRequiredViewAsType(source, R.id.select_troop_lv, "field 'select_troop_lv'", RecyclerView.class);
        target.battle_option_lv = Utils.findRequiredViewAsType(source, R.id.battle_option_lv, "field 'battle_option_lv'", RecyclerView.class);
        target.other_option_lv = Utils.findRequiredViewAsType(source, R.id.other_option_lv, "field 'other_option_lv'", RecyclerView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is an AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.start_farm, "field 'start_farm' and method 'onClick'");
        target.start_farm = Utils.castView(view, R.id.start_farm, "field 'start_farm'", AppCompatTextView.class);
        startFarmView = view;
        // Each listener is debounced, so a click arriving too soon after one already handled is
        // dropped instead of reaching onClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.game_logo = Utils.findRequiredViewAsType(source, R.id.game_logo, "field 'game_logo'", AppCompatImageView.class);
        target.lock_now_iv = Utils.findRequiredViewAsType(source, R.id.lock_now_iv, "field 'lock_now_iv'", AppCompatImageView.class);
        // The divider is likewise looked up once, then cast to LinearLayout for the field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.free_feature_divider, "field 'free_feature_divider' and method 'onClick'");
        target.free_feature_divider = Utils.castView(view, R.id.free_feature_divider, "field 'free_feature_divider'", LinearLayout.class);
        freeFeatureDividerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", AppCompatTextView.class);
        // The group headers bind only a click. onClick matches their ids to choose which explain
        // dialog to open.
        view = Utils.findRequiredView(source, R.id.select_troops_layout, "method 'onClick'");
        selectTroopsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.battle_option_layout, "method 'onClick'");
        battleOptionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_option_layout, "method 'onClick'");
        otherOptionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseBotFeatureCOCActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second call fails at the check above.
        this.target = null;

        // Each view field set in the constructor is nulled here, so the activity holds no views
        // after unbind.
        target.free_feature_lv = null;
        target.select_troop_lv = null;
        target.battle_option_lv = null;
        target.other_option_lv = null;
        target.start_farm = null;
        target.game_logo = null;
        target.lock_now_iv = null;
        target.free_feature_divider = null;
        target.time_txt = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        startFarmView.setOnClickListener(null);
        startFarmView = null;
        freeFeatureDividerView.setOnClickListener(null);
        freeFeatureDividerView = null;
        selectTroopsLayoutView.setOnClickListener(null);
        selectTroopsLayoutView = null;
        battleOptionLayoutView.setOnClickListener(null);
        battleOptionLayoutView = null;
        otherOptionLayoutView.setOnClickListener(null);
        otherOptionLayoutView = null;
    }
}
