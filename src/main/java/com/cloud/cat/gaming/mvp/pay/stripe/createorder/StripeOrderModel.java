/*
 * Asks the server to create a Stripe order and forwards the result to the listener set on the
 * model. The request body carries the same nine fields as the upgrade request but goes to the v3
 * createStripeOrder endpoint, using the shared scheduler transformer. Success and failure are
 * passed unchanged to the listener.
 */
package com.cloud.cat.gaming.mvp.pay.stripe.createorder;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.StripeOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

/**
 * Description : 构建Stripe订单
 */
public class StripeOrderModel extends MvpModel<HttpListener<StripeOrderResponse>> {

    public void createStripeOrder(String amount, int buyNum, String currency, boolean onSubscription, boolean priceByServer, String productId, String productType, String token, String promotion_code) {

        // The key names, including the underscored promotion_code, become the field names of the
        // request body. Keys are added in a different order from the method's parameters, so
        // callers must pass arguments by their declared position.
        JsonRequestBuilder paramsBuilder = new JsonRequestBuilder();
        paramsBuilder.put("productId", productId);
        paramsBuilder.put("productType", productType);
        paramsBuilder.put("currency", currency);
        paramsBuilder.put("amount", amount);
        paramsBuilder.put("onSubscription", onSubscription);
        paramsBuilder.put("buyNum", buyNum);
        paramsBuilder.put("token", token);
        paramsBuilder.put("priceByServer", priceByServer);
        paramsBuilder.put("promotion_code", promotion_code);

        RequestBody params = paramsBuilder.toRequestBody();

        ApiServiceFactory.createApiV3()
                .createStripeOrder(params)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<StripeOrderResponse>() {
                    @Override
                    public void onSuccess(StripeOrderResponse response) {
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getListener().onFailure(t);
                    }
                });

    }

}
