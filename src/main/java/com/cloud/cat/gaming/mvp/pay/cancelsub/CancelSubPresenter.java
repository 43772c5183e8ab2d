/*
 * Drives a subscription cancellation: the presenter registers itself as the model's listener,
 * starts the request, and passes the success response or error to the view.
 */
package com.cloud.cat.gaming.mvp.pay.cancelsub;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class CancelSubPresenter extends MvpPresenter<CancelSubView> implements CancelSubTag, HttpListener<BaseResponse> {

    @MvpInject
    CancelSubModel model;

    public void cancelSub() {
        // Must run before the request so the model's callbacks reach this presenter.
        model.setListener(this);
        model.cancelSub();
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showCancelSubError(e);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        getView().showCancelSubSuccess(result);
    }
}
