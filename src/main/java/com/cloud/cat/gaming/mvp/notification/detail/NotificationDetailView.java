/*
 * Callbacks the notification detail presenter uses to deliver either the loaded response or the
 * failure.
 */
package com.cloud.cat.gaming.mvp.notification.detail;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.NotificationInfoResponse;

public interface NotificationDetailView extends IMvpView {

    void onDetailLoaded(NotificationInfoResponse response);

    void onDetailError(Throwable e);

}
