/*
 * Starts the daily free-time claim through the injected model and passes the outcome to the view's
 * success or error method.
 */
package com.cloud.cat.gaming.mvp.dailyfree;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class DailyFreePresenter extends MvpPresenter<DailyFreeView> implements DailyFreeMarker, HttpListener<BaseResponse> {

    @MvpInject
    DailyFreeModel model;

    public void getFreeTimeDaily() {
        // Registers itself on every call, before the request starts, so the model reports back to
        // this presenter.
        model.setListener(this);
        model.getFreeTimeDaily();
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        getView().showFreeTimeDaily(resp);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showFreeTimeDailyError(e);
    }
}
