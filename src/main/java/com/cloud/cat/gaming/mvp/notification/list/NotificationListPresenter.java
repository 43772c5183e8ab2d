/*
 * Links the notification view to its model. getNotificationList registers this presenter as the
 * model's listener and then starts the request. The model's success and failure callbacks go
 * straight to the view's showNotifications and showError.
 */
package com.cloud.cat.gaming.mvp.notification.list;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.NotificationListResponse;

public class NotificationListPresenter extends MvpPresenter<NotificationListView>
    implements NotificationListPresenterApi, HttpListener<NotificationListResponse> {

  @MvpInject NotificationListModel model;

  @Override public void onSuccess(NotificationListResponse response) {
    getView().showNotifications(response);
  }

  @Override public void onFailure(Throwable e) {
    getView().showError(e);
  }

  public void getNotificationList() {
    model.setListener(this);
    model.getNotificationList();
  }
}
