/*
 * Connects a PassionAllView to PassionAllModel: the presenter registers itself as the model's
 * listener and starts the request, then routes success to showPayments and failure to
 * showPaymentsError.
 */
package com.cloud.cat.gaming.mvp.pay.passion.all;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PaymentDataResponse;

public class PassionAllPresenter extends MvpPresenter<PassionAllView> implements PassionAllMarker,
        HttpListener<PaymentDataResponse> {
    @MvpInject
    PassionAllModel model;

    public void getPaymentAll() {
        // Registering first makes sure the model's callbacks come back to this presenter.
        model.setListener(this);
        model.getPaymentAll();
    }

    @Override
    public void onSuccess(PaymentDataResponse response) {
        getView().showPayments(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showPaymentsError(e);
    }
}
