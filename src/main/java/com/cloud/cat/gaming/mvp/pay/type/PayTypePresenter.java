/*
 * Lets a view request the pay-type list. The presenter registers itself as the model's listener,
 * triggers the fetch, and routes success to showPayType and errors to showPayTypeError.
 */
package com.cloud.cat.gaming.mvp.pay.type;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PayTypeResponse;

public class PayTypePresenter extends MvpPresenter<PayTypeView> implements PayTypeMarker, HttpListener<PayTypeResponse> {

    @MvpInject
    PayTypeModel model;

    public void getPayType() {
        model.setListener(this);
        model.getPayType();
    }

    @Override
    public void onFailure(Throwable t) {
        getView().showPayTypeError(t);
    }

    @Override
    public void onSuccess(PayTypeResponse response) {
        getView().showPayType(response);

    }
}
