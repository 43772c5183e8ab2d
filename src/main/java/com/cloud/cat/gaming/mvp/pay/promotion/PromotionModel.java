/*
 * Sends a promotion code to the server for verification and hands the outcome to the listener set
 * on the model. The code is wrapped in a JSON request body under the key "code" and posted through
 * the v3 API service with the shared scheduler transformer. The response or error is passed
 * unchanged to the listener's onSuccess or onFailure.
 */
package com.cloud.cat.gaming.mvp.pay.promotion;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.PromotionResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class PromotionModel extends MvpModel<HttpListener<PromotionResponse>> {

    public void verifyPromotion(String promotion_code) {

        JsonRequestBuilder paramsBuilder = new JsonRequestBuilder();
        paramsBuilder.put("code", promotion_code);

        RequestBody params = paramsBuilder.toRequestBody();

        // PromotionPresenter sets itself as listener before calling this method, and both
        // callbacks read getListener() only when the response arrives.
        ApiServiceFactory.createApiV3()
                .verifyPromotion(params)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<PromotionResponse>() {
                    @Override
                    public void onSuccess(PromotionResponse response) {
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getListener().onFailure(t);
                    }
                });

    }

}
