/*
 * Lets a view create a Stripe order and receive its outcome. The presenter sets itself as the
 * injected model's listener, passes all nine arguments through in the same order, and maps the
 * model's success to showStripeOrder and failure to showStripeOrderError.
 */
package com.cloud.cat.gaming.mvp.pay.stripe.createorder;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.StripeOrderResponse;

public class StripeOrderPresenter extends MvpPresenter<StripeOrderView> implements StripeOrderMarker, HttpListener<StripeOrderResponse> {

    @MvpInject
    StripeOrderModel model;

    public void createStripeOrder(String amount, int buyNum, String currency, boolean onSubscription, boolean priceByServer, String productId, String productType, String token, String promotion_code) {
        // Registering on every call keeps the model's callbacks pointed at this presenter before
        // the request is sent.
        model.setListener(this);
        model.createStripeOrder(amount, buyNum, currency, onSubscription, priceByServer, productId, productType, token, promotion_code);
    }

    @Override
    public void onFailure(Throwable t) {
        getView().showStripeOrderError(t);
    }

    @Override
    public void onSuccess(StripeOrderResponse response) {
        getView().showStripeOrder(response);

    }
}
