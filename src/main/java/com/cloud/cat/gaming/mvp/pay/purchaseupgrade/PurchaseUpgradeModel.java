/*
 * Requests a subscription upgrade from the server and forwards the result to the listener set on
 * the model. All nine purchase arguments are packed into one JSON body, posted to the v3
 * upgradeSubscription endpoint with the shared scheduler transformer, and the response or error is
 * passed straight through to the listener's onSuccess or onFailure.
 */
package com.cloud.cat.gaming.mvp.pay.purchaseupgrade;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.UpgradeSubResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

/**
 * Description : 升级会员
 */
public class PurchaseUpgradeModel extends MvpModel<HttpListener<UpgradeSubResponse>> {

    public void purchaseUpgrade(String amount, int buyNum, String currency, boolean onSubscription, boolean priceByServer, String productId, String productType, String token, String promotion_code) {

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
                .upgradeSubscription(params)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<UpgradeSubResponse>() {
                    @Override
                    public void onSuccess(UpgradeSubResponse response) {
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getListener().onFailure(t);
                    }
                });

    }

}
