/*
 * Creates a PayPal order: nine arguments become a JSON body for the v3 createPayPalOrder call, and
 * the PayPalOrderResponse or the failure goes unchanged to one listener.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.create;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PayPalOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class PayPalCreateOrderModel extends MvpModel<HttpListener<PayPalOrderResponse>> {
    public void createOrder(String amount, int buyNum, String currency,
                            boolean onSubscription,
                            boolean priceByServer,
                            String productId,
                            String productType,
                            String token,
                            String promotionCode) {
        // The fields match the PayerMax order body except that pm_id is left out. promotion_code
        // stays snake_case while the rest are camelCase, and each key string is the exact field
        // name sent.
        JsonRequestBuilder builder = new JsonRequestBuilder();
        builder.put("productId", productId);
        builder.put("productType", productType);
        builder.put("currency", currency);
        builder.put("amount", amount);
        builder.put("onSubscription", onSubscription);
        builder.put("buyNum", buyNum);
        builder.put("token", token);
        builder.put("priceByServer", priceByServer);
        builder.put("promotion_code", promotionCode);
        // No value is validated or converted here; an amount of "4.99", for example, is put
        // exactly as given.
        RequestBody body = builder.toRequestBody();
        // This returns before the server replies, and the outcome reaches only getListener().
        ApiServiceFactory.createApiV3().createPayPalOrder(body).compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<PayPalOrderResponse>() {
            @Override
            public void onSuccess(PayPalOrderResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {
                getListener().onFailure(e);
            }
        });
    }
}
