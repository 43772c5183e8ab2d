/*
 * Drives a PassionLocalView: getPaymentLocal registers this presenter as the model's listener and
 * then starts the request, and the reply comes back as showLocalPayments or
 * showLocalPaymentsError.
 */
package com.cloud.cat.gaming.mvp.pay.passion.local;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PaymentDataResponse;

public class PassionLocalPresenter extends MvpPresenter<PassionLocalView> implements PassionLocalMarker, HttpListener<PaymentDataResponse> {
    @MvpInject
    PassionLocalModel model;

    public void getPaymentLocal() {
        // This must come before the request so the callbacks reach this presenter; repeated calls
        // reuse the same model.
        model.setListener(this);
        model.getPaymentLocal();
    }

    @Override
    public void onSuccess(PaymentDataResponse response) {
        getView().showLocalPayments(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showLocalPaymentsError(e);
    }
}
