/*
 * Presenter linking the check-in model to a CheckinView. checkin() makes this presenter the
 * model's listener and starts the request, then passes the response or error on to the view.
 */
package com.cloud.cat.gaming.mvp.checkin;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.CheckinResponse;

public class CheckinPresenter extends MvpPresenter<CheckinView> implements CheckinMarker, HttpListener<CheckinResponse> {

    @MvpInject
    CheckinModel model;

    public void checkin() {
        model.setListener(this);
        model.checkin();
    }

    @Override
    public void onFailure(Throwable throwable) {
        getView().onCheckinFailed(throwable);
    }

    @Override
    public void onSuccess(CheckinResponse checkinResponse) {
        getView().onCheckinLoaded(checkinResponse);
    }
}
