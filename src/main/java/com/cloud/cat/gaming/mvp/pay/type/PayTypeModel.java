/*
 * Fetches the product list from the v3 API and delivers it to the listener set on the model as a
 * PayTypeResponse. The request takes no body or parameters, and success and failure are relayed
 * unchanged to the listener.
 */
package com.cloud.cat.gaming.mvp.pay.type;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PayTypeResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class PayTypeModel extends MvpModel<HttpListener<PayTypeResponse>> {

    public void getPayType() {

        // The endpoint called is getProductList, although the method and response type are named
        // for pay types.
        ApiServiceFactory.createApiV3()
                .getProductList()
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<PayTypeResponse>() {
                    @Override
                    public void onSuccess(PayTypeResponse response) {
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getListener().onFailure(t);
                    }
                });

    }

}
