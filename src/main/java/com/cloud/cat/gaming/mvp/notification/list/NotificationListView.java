/*
 * Callbacks that hand the view either the loaded notification response or the request's error.
 */
package com.cloud.cat.gaming.mvp.notification.list;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.NotificationListResponse;

public interface NotificationListView extends IMvpView {
  void showNotifications(NotificationListResponse response);

  void showError(Throwable e);
}
