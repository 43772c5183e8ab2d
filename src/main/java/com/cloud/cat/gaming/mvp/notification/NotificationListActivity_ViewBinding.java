/*
 * Binds NotificationListActivity's RecyclerView field from an inflated view tree by id and nulls
 * it in unbind. The binding fails if the id is missing or is not a RecyclerView.
 */
package com.cloud.cat.gaming.mvp.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    target.notification_lv = Utils.findRequiredViewAsType(source, R.id.notification_lv, "field 'notification_lv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_lv = null;
  }
}
