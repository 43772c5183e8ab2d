/*
 * Drives a VerifySubscriptionView: verifySubscription registers this presenter with the model and
 * starts the check. The response is shown through showSubscription and a failure through
 * showSubscriptionError.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.verify;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.VerifyPayPalSubscriptionResponse;

public class VerifySubscriptionPresenter extends MvpPresenter<VerifySubscriptionView>
        implements VerifySubscriptionMarker, HttpListener<VerifyPayPalSubscriptionResponse> {
    @MvpInject
    VerifySubscriptionModel model;

    public void verifySubscription() {
        // This is done first so the model's callbacks reach this presenter rather than a listener
        // set earlier.
        model.setListener(this);
        model.verifySubscription();
    }

    @Override
    public void onSuccess(VerifyPayPalSubscriptionResponse response) {
        getView().showSubscription(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showSubscriptionError(e);
    }
}
