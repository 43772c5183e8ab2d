/*
 * Binds GameLibraryFragment's views from an inflated layout and wires the banner container's
 * clicks to its onClick through a debounced listener. The constructor fails if any required view
 * is missing; unbind clears the fields and listener and may run only once.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;
import com.stx.xhb.androidx.XBanner;

public class GameLibraryFragment_ViewBinding implements Unbinder {
    private GameLibraryFragment target;
    /**
     * Kept so unbind can detach the click listener it set on this view.
     */
    private View viewBanner;

    public GameLibraryFragment_ViewBinding(final GameLibraryFragment target, View source) {
        this.target = target;
        target.game_lv = Utils.findRequiredViewAsType(source, R.id.game_lv, "field 'game_lv'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", XBanner.class);
        // Throws if the banner view is missing, with a message naming both the field and the
        // onClick method bound to it.
        View view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onClick'");
        target.banner = Utils.castView(view, R.id.banner, "field 'banner'", LinearLayout.class);
        this.viewBanner = view;
        // The debouncing listener drops rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GameLibraryFragment gameLibraryFragment = this.target;
        if (gameLibraryFragment == null) {
            // A second unbind finds target already null and throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        gameLibraryFragment.game_lv = null;
        gameLibraryFragment.refresh_layout = null;
        gameLibraryFragment.banner_view = null;
        gameLibraryFragment.banner = null;
        this.viewBanner.setOnClickListener(null);
        this.viewBanner = null;
    }
}
