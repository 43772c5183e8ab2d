/*
 * Wires the normal, vip1 and upgrade views of the pay test layout to TestPayActivity.onClick, and
 * unwires them on unbind.
 */
package com.cloud.cat.gaming.mvp.test;

import android.view.View;

import com.cloud.cat.gaming.world.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestPayActivity_ViewBinding implements Unbinder {
  private TestPayActivity target;

  /**
   * The three views are kept only so that unbind can remove their listeners.
   */
  private View normalView;

  private View vip1View;

  private View upgradeView;

  public TestPayActivity_ViewBinding(final TestPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.normal, "method 'onClick'");
    normalView = view;
    // The DebouncingOnClickListener from ButterKnife drops rapid repeat clicks. The captured
    // target parameter, not the field, receives the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cloud.cat.gaming.world.R.id.vip1, "method 'onClick'");
    vip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cloud.cat.gaming.world.R.id.upgrade, "method 'onClick'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the target directly, so they must be detached here, or clicks would still
    // reach the activity after the field is nulled.
    normalView.setOnClickListener(null);
    normalView = null;
    vip1View.setOnClickListener(null);
    vip1View = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
