/*
 * Reports a completed Google Play purchase to the v3 API, passing purchase time, product id,
 * purchase token and pay channel straight through, and forwards the BaseResponse or error to the
 * model's listener.
 */
package com.cloud.cat.gaming.mvp.pay.google.success;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class PaySuccessModel extends MvpModel<HttpListener<BaseResponse>> {
    public void paySuccess(String purchaseTime, String productId, String purchaseToken, String payChannel) {
        // Unlike order creation, these values go as separate arguments, not as a JSON request
        // body.
        ApiServiceFactory.createApiV3().reportGooglePaySuccess(purchaseTime, productId, purchaseToken, payChannel)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getListener().onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
