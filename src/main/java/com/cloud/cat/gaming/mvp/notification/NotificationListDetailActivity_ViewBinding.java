/*
 * Binds NotificationListDetailActivity's image, title, date and content views from an inflated
 * view tree by id, and nulls all four in unbind. Each lookup fails if the id is missing or the
 * view has another type.
 */
package com.cloud.cat.gaming.mvp.notification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class NotificationListDetailActivity_ViewBinding implements Unbinder {
  private NotificationListDetailActivity target;

  public NotificationListDetailActivity_ViewBinding(NotificationListDetailActivity target,
      View source) {
    this.target = target;

    target.banner_iv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'banner_iv'", AppCompatImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationListDetailActivity target = this.target;
    // Once target is cleared, any further unbind call throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_iv = null;
    target.title_tv = null;
    target.date_tv = null;
    target.content = null;
  }
}
