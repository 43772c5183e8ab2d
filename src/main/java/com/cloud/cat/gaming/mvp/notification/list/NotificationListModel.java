/*
 * Fetches the notification list and hands the outcome to the listener the presenter registered. It
 * signs an empty parameter map with the current Unix time. It sends that signature and the same
 * timestamp to getMessages. Success and failure are passed on unchanged through getListener().
 */
package com.cloud.cat.gaming.mvp.notification.list;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.NotificationListResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

public class NotificationListModel extends MvpModel<HttpListener<NotificationListResponse>> {

  public void getNotificationList() {
    RequestSigner signer = RequestSigner.getInstance();
    long timestamp = signer.getUnixTime();
    TreeMap signParamList = new TreeMap();
    // The one timestamp value is both signed and sent, so the signature always matches the
    // timestamp argument of the request.
    String signature = signer.sign(signParamList, timestamp);
    ApiServiceFactory.createApi().getMessages(signature, timestamp)
        .compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<NotificationListResponse>() {
      @Override public void onSuccess(NotificationListResponse response) {
        // getListener() is read when the response arrives, so a listener must be set first;
        // NotificationListPresenter sets it before each call.
        getListener().onSuccess(response);
      }

      @Override public void onFailure(Throwable e) {
        getListener().onFailure(e);
      }
    });
  }
}
