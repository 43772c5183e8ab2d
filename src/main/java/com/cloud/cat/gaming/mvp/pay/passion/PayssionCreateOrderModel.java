/*
 * Creates a Payssion order by packing ten caller-supplied values into a JSON body, posting it
 * through the v3 API, and forwarding the PayssionOrderResponse or the error to the model's
 * listener.
 */
package com.cloud.cat.gaming.mvp.pay.passion;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

public class PayssionCreateOrderModel extends MvpModel<HttpListener<PayssionOrderResponse>> {
    /**
     * amount is a String while buyNum is an int; neither is checked or converted here, so the
     * server receives them as given.
     */
    public void createPayssionOrder(String amount, int buyNum, String currency, boolean isSubscribe, boolean priceByServer, String productId, String productType, String token, String pmId, String promotionCode) {
        JsonRequestBuilder builder = new JsonRequestBuilder();
        builder.put("productId", productId);
        builder.put("productType", productType);
        builder.put("currency", currency);
        builder.put("amount", amount);
        // JSON keys differ from parameter names in places: isSubscribe becomes onSubscription,
        // pmId becomes pm_id and promotionCode becomes promotion_code.
        builder.put("onSubscription", Boolean.valueOf(isSubscribe));
        builder.put("buyNum", Integer.valueOf(buyNum));
        builder.put("token", token);
        builder.put("priceByServer", Boolean.valueOf(priceByServer));
        builder.put("pm_id", pmId);
        builder.put("promotion_code", promotionCode);
        // Every key is set before the body is built.
        ApiServiceFactory.createApiV3().createPayssionOrder(builder.toRequestBody())
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<PayssionOrderResponse>() {
                    @Override
                    public void onSuccess(PayssionOrderResponse data) {
                        getListener().onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
