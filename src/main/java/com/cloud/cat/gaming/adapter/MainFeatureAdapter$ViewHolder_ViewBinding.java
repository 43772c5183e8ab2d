/*
 * Looks up the four views of a MainFeatureAdapter.ViewHolder in its item view and clears them on
 * unbind. Besides the icon, two separate AppCompatImageView ids, free_feature_checkbox and
 * free_feature_limit_iv, are bound, so each must exist in the layout or construction throws.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class MainFeatureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainFeatureAdapter.ViewHolder target;

  public MainFeatureAdapter$ViewHolder_ViewBinding(MainFeatureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.free_feature_iv = Utils.findRequiredViewAsType(source, R.id.free_feature_iv, "field 'free_feature_iv'", AppCompatImageView.class);
    target.free_feature_txt = Utils.findRequiredViewAsType(source, R.id.free_feature_txt, "field 'free_feature_txt'", AppCompatTextView.class);
    target.free_feature_checkbox = Utils.findRequiredViewAsType(source, R.id.free_feature_checkbox, "field 'free_feature_checkbox'", AppCompatImageView.class);
    target.free_feature_limit_iv = Utils.findRequiredViewAsType(source, R.id.free_feature_limit_iv, "field 'free_feature_limit_iv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MainFeatureAdapter.ViewHolder target = this.target;
    // target doubles as the unbound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.free_feature_iv = null;
    target.free_feature_txt = null;
    target.free_feature_checkbox = null;
    target.free_feature_limit_iv = null;
  }
}
