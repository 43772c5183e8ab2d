/*
 * Binds MainActivity's views in the ButterKnife style. The constructor finds each required view by
 * id, casts it, and stores it in the activity's package-visible fields. Four of these views also
 * get debouncing listeners that forward taps to MainActivity.onClick. unbind undoes all of this,
 * and it can run only once.
 */
package com.cloud.cat.gaming.mvp.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cat.widget.layout.NoScrollViewPager;
import com.cloud.cat.gaming.world.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzf.easyfloat.widget.activityfloat.FloatingView;

/**
 * Holds the target and the four clickable views so that unbind can remove their listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View mainRightIconView;
    private View cloudCatLogoView;
    private View doneBtnView;
    private View daysLeftLayoutView;

    /**
     * findRequiredView and findRequiredViewAsType throw when the layout lacks an id, so every
     * bound view must be in activity_main.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.bv_home_navigation = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'bv_home_navigation'", BottomNavigationView.class);
        target.vp_home_pager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vp_home_pager'", NoScrollViewPager.class);
        // The same view object serves as the activity field and the click source, so its listener
        // is set only once.
        View view = Utils.findRequiredView(source, R.id.main_right_icon, "field 'main_right_icon' and method 'onClick'");
        target.main_right_icon = Utils.castView(view, R.id.main_right_icon, "field 'main_right_icon'", AppCompatImageView.class);
        mainRightIconView = view;
        // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has
        // been fully handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloud_cat_logo_internal, "field 'cloud_cat_logo_internal' and method 'onClick'");
        target.cloud_cat_logo_internal = Utils.castView(view, R.id.cloud_cat_logo_internal, "field 'cloud_cat_logo_internal'", AppCompatImageView.class);
        cloudCatLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The floating view and the text and image fields that follow are bound without listeners.
        target.float_view = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'float_view'", FloatingView.class);
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'done_btn' and method 'onClick'");
        target.done_btn = Utils.castView(view, R.id.done_btn, "field 'done_btn'", AppCompatImageView.class);
        doneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.days_left = Utils.findRequiredViewAsType(source, R.id.days_left, "field 'days_left'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.days_left_layout, "field 'days_left_layout' and method 'onClick'");
        target.days_left_layout = Utils.castView(view, R.id.days_left_layout, "field 'days_left_layout'", LinearLayout.class);
        daysLeftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.days_left_iv = Utils.findRequiredViewAsType(source, R.id.days_left_iv, "field 'days_left_iv'", AppCompatImageView.class);
    }

    /**
     * Clears the activity's fields and detaches the listeners, so the views stop calling a
     * destroyed activity.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.bv_home_navigation = null;
            target.vp_home_pager = null;
            target.main_right_icon = null;
            target.cloud_cat_logo_internal = null;
            target.float_view = null;
            target.done_btn = null;
            target.days_left = null;
            target.days_left_layout = null;
            target.days_left_iv = null;
            mainRightIconView.setOnClickListener(null);
            mainRightIconView = null;
            cloudCatLogoView.setOnClickListener(null);
            cloudCatLogoView = null;
            doneBtnView.setOnClickListener(null);
            doneBtnView = null;
            daysLeftLayoutView.setOnClickListener(null);
            daysLeftLayoutView = null;
        }
    }
}
