/*
 * Requests the full payment list from the v3 API and hands the result to one listener, unchanged
 * on success or on failure.
 */
package com.cloud.cat.gaming.mvp.pay.passion.all;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PaymentDataResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class PassionAllModel extends MvpModel<HttpListener<PaymentDataResponse>> {
    public void getPaymentAll() {
        // This returns at once and the result reaches getListener() later, so the listener has to
        // be set before calling.
        ApiServiceFactory.createApiV3().getAllPayments().compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<PaymentDataResponse>() {
            @Override
            public void onSuccess(PaymentDataResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {
                getListener().onFailure(e);
            }

        });
    }
}
