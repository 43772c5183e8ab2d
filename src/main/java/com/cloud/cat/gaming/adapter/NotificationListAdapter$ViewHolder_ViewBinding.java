/*
 * Resolves the four views of a NotificationListAdapter.ViewHolder in its item view and nulls them
 * on unbind. Each lookup is required and typed, so the layout must hold every id with the listed
 * widget class or construction fails.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

/**
 * Binds the four NotificationListAdapter.ViewHolder fields. title is looked up by
 * the app's R.id.title, like the other three ids.
 */
public final class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.ViewHolder target;

  public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.circle_iv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circle_iv'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.des_txt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'des_txt'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationListAdapter.ViewHolder target = this.target;
    // One unbind per binding; a repeat call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps no view references after this point.
    target.circle_iv = null;
    target.title = null;
    target.des_txt = null;
    target.date = null;
  }
}
