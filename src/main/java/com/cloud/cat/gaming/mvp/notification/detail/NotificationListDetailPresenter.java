/*
 * Connects the detail view to the model. It registers itself as the model's listener, starts the
 * request, and routes onSuccess or onFailure to the view's matching callback.
 */
package com.cloud.cat.gaming.mvp.notification.detail;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.NotificationInfoResponse;

public class NotificationListDetailPresenter extends MvpPresenter<NotificationDetailView> implements
        NotificationDetailCallback,
        HttpListener<NotificationInfoResponse> {

    @MvpInject
    NotificationListDetailModel model;

    @Override
    public void onSuccess(NotificationInfoResponse response) {
        getView().onDetailLoaded(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().onDetailError(e);
    }

    public void getNotificationDetail(int id) {
        // The listener is set before every request so that the model's callback reaches this
        // presenter.
        model.setListener(this);
        model.getNotificationDetail(id);
    }

}
