/*
 * Requests VIP discount data from the API built by createApi and forwards the
 * ConvertUpgradeResponse or the error to the model's listener.
 */
package com.cloud.cat.gaming.mvp.pay.convert;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.ConvertUpgradeResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class ConvertUpgradeModel extends MvpModel<HttpListener<ConvertUpgradeResponse>> {
    public void convertUpgrade() {
        // Uses createApi rather than createApiV3, unlike the other payment models here; no request
        // parameters are sent.
        ApiServiceFactory.createApi().getVipDiscount()
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<ConvertUpgradeResponse>() {
                    @Override
                    public void onSuccess(ConvertUpgradeResponse data) {
                        // The listener is read at response time, not when the request starts.
                        getListener().onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
