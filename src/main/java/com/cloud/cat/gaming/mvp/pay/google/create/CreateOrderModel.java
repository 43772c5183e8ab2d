/*
 * Creates a Google Play order on the server by building a JSON body from the pay channel, product,
 * subscription flag and currency, posting it through the v3 API, and passing the
 * GooglePlayCreateOrderResponse or error to the model's listener.
 */
package com.cloud.cat.gaming.mvp.pay.google.create;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.GooglePlayCreateOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

public class CreateOrderModel extends MvpModel<HttpListener<GooglePlayCreateOrderResponse>> {
    public void createOrder(String payChannel, String productId, boolean isSubscribe, String currency) {
        JsonRequestBuilder builder = new JsonRequestBuilder();
        builder.put("payChannel", payChannel);
        builder.put("productId", productId);
        // Sent under the key onSubscription, so the field name the server sees differs from the
        // parameter name.
        builder.put("onSubscription", Boolean.valueOf(isSubscribe));
        builder.put("currency", currency);
        // The body is built only after all four keys are set.
        ApiServiceFactory.createApiV3().createGooglePayOrder(builder.toRequestBody())
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<GooglePlayCreateOrderResponse>() {
                    @Override
                    public void onSuccess(GooglePlayCreateOrderResponse data) {
                        getListener().onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
