/*
 * Binds GamePlayFragment's list and mask layout from the inflated view, throwing if either
 * required view is missing. unbind sets both fields back to null and throws if called a second
 * time.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class GamePlayFragment_ViewBinding implements Unbinder {
    private GamePlayFragment target;

    public GamePlayFragment_ViewBinding(GamePlayFragment target, View source) {
        this.target = target;
        target.game_lv = Utils.findRequiredViewAsType(source, R.id.game_lv, "field 'game_lv'", RecyclerView.class);
        target.mask_layout = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'mask_layout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GamePlayFragment gamePlayFragment = this.target;
        if (gamePlayFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a later unbind call hits the guard above.
        this.target = null;
        gamePlayFragment.game_lv = null;
        gamePlayFragment.mask_layout = null;
    }
}
