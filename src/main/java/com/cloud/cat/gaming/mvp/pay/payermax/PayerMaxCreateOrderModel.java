/*
 * Creates a PayerMax order by packing the ten arguments into a JSON body and posting it through
 * the v3 createPayermaxOrder call. The PayssionOrderResponse, or the failure, is handed unchanged
 * to one listener.
 */
package com.cloud.cat.gaming.mvp.pay.payermax;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class PayerMaxCreateOrderModel extends MvpModel<HttpListener<PayssionOrderResponse>> {
    public void createPayerMaxOrder(String amount, int buyNum, String currency,
                                    boolean onSubscription,
                                    boolean priceByServer,
                                    String productId,
                                    String productType,
                                    String token,
                                    String pmId,
                                    String promotionCode) {
        // Most keys are camelCase, but the payment-method id and the promotion code go out as
        // pm_id and promotion_code. Keep these spellings when editing, because each key string is
        // the field name that gets sent.
        JsonRequestBuilder builder = new JsonRequestBuilder();
        builder.put("productId", productId);
        builder.put("productType", productType);
        builder.put("currency", currency);
        builder.put("amount", amount);
        builder.put("onSubscription", onSubscription);
        builder.put("buyNum", buyNum);
        builder.put("token", token);
        builder.put("priceByServer", priceByServer);
        builder.put("pm_id", pmId);
        builder.put("promotion_code", promotionCode);
        // amount travels as the caller's string, not as a parsed number, so its formatting is
        // exactly what the caller passed, for example "9.99".
        RequestBody body = builder.toRequestBody();
        // The call returns immediately, and only the listener sees the outcome.
        ApiServiceFactory.createApiV3().createPayermaxOrder(body).compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<PayssionOrderResponse>() {
            @Override
            public void onSuccess(PayssionOrderResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable e) {
                getListener().onFailure(e);
            }
        });
    }
}
