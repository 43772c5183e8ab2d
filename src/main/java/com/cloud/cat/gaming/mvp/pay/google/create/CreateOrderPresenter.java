/*
 * Starts a Google Play order for its view: the four order parameters pass unchanged to the model,
 * and the presenter, registered as listener, relays the order response or error to the view.
 */
package com.cloud.cat.gaming.mvp.pay.google.create;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.GooglePlayCreateOrderResponse;

public class CreateOrderPresenter extends MvpPresenter<CreateOrderView> implements CreateOrderTag, HttpListener<GooglePlayCreateOrderResponse> {

    @MvpInject
    CreateOrderModel model;

    public void createOrder(String payChannel, String productId, boolean isSubscribe, String currency) {
        // Set before the call so the response reaches this presenter's onSuccess or onFailure.
        model.setListener(this);
        model.createOrder(payChannel, productId, isSubscribe, currency);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showCreateOrderError(e);
    }

    @Override
    public void onSuccess(GooglePlayCreateOrderResponse result) {
        getView().showCreateOrderSuccess(result);
    }
}
