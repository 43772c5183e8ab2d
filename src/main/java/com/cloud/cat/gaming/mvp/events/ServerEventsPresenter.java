/*
 * Forwards an event name and custom data to the injected model and routes the reply to the view's
 * response or error method.
 */
package com.cloud.cat.gaming.mvp.events;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.entity.CustomData;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class ServerEventsPresenter extends MvpPresenter<ServerEventsView> implements ServerEventsMarker, HttpListener<BaseResponse> {

    @MvpInject
    ServerEventsModel model;

    @Override
    public void onSuccess(BaseResponse resp) {
        getView().showServerEventsResponse(resp);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showServerEventsError(e);
    }

    public void serverEvents(CustomData customData, String eventName) {
        // Set before the model call so the callbacks for this request reach this presenter.
        model.setListener(this);
        model.serverEvents(customData, eventName);
    }
}
