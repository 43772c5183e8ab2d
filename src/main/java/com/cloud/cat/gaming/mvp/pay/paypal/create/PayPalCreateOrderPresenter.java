/*
 * Connects a PayPalCreateView to PayPalCreateOrderModel: createOrder makes this presenter the
 * listener and passes all nine arguments through in order. The reply is shown by showPayPalOrder
 * and a failure by showPayPalOrderError.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.create;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PayPalOrderResponse;

public class PayPalCreateOrderPresenter extends MvpPresenter<PayPalCreateView> implements PayPalCreateMarker,
        HttpListener<PayPalOrderResponse> {
    @MvpInject
    PayPalCreateOrderModel model;

    public void createOrder(String amount, int buyNum, String currency,
                            boolean onSubscription,
                            boolean priceByServer,
                            String productId,
                            String productType,
                            String token,
                            String promotionCode) {
        // This is set before the request so its callbacks land here; several consecutive
        // createOrder calls each send a separate order request, all reporting to this presenter.
        model.setListener(this);
        model.createOrder(amount, buyNum, currency, onSubscription, priceByServer, productId, productType, token, promotionCode);
    }

    @Override
    public void onSuccess(PayPalOrderResponse response) {
        getView().showPayPalOrder(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showPayPalOrderError(e);
    }
}
