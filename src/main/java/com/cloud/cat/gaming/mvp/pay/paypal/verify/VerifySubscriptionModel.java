/*
 * Calls the v3 verifySubscription endpoint, which takes no arguments, and passes the
 * VerifyPayPalSubscriptionResponse or the Throwable unchanged to one listener.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.verify;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.VerifyPayPalSubscriptionResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class VerifySubscriptionModel extends MvpModel<HttpListener<VerifyPayPalSubscriptionResponse>> {
    public void verifySubscription() {
        // The call returns at once, and the callbacks fetch getListener() only when they fire, so
        // the listener must be registered before the reply arrives.
        ApiServiceFactory.createApiV3().verifySubscription().compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<VerifyPayPalSubscriptionResponse>() {
            @Override
            public void onSuccess(VerifyPayPalSubscriptionResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {
                getListener().onFailure(e);
            }

        });
    }
}
