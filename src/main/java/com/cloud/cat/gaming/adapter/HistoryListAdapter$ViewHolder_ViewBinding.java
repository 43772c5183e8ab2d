/*
 * Resolves the four views of a HistoryListAdapter.ViewHolder in its item view and nulls them on
 * unbind; every id is required, so a missing or mistyped view throws during construction.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public final class HistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.ViewHolder target;

  public HistoryListAdapter$ViewHolder_ViewBinding(HistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", AppCompatImageView.class);
    target.vip_level = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'vip_level'", AppCompatTextView.class);
    target.vip_date = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'vip_date'", AppCompatTextView.class);
    target.vip_price = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vip_price'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HistoryListAdapter.ViewHolder target = this.target;
    // unbind works once; after target is nulled, any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder without views until a new binding is made.
    target.vip_icon = null;
    target.vip_level = null;
    target.vip_date = null;
    target.vip_price = null;
  }
}
