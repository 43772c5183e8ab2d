/*
 * Binds NotificationDetailActivity's four view fields from an inflated view tree and clears them
 * again. The constructor looks each view up by id and casts it to the declared type.
 * findRequiredViewAsType fails if an id is absent or has another type.
 */
package com.cloud.cat.gaming.mvp.notification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    this.target = target;

    target.banner_iv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'banner_iv'", AppCompatImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // Clearing target right away makes a second unbind call fail here rather than silently do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_iv = null;
    target.title_tv = null;
    target.date_tv = null;
    target.content = null;
  }
}
