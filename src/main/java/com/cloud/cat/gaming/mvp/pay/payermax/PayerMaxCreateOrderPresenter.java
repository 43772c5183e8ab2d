/*
 * Bridges a PayerMaxView and PayerMaxCreateOrderModel: createPayerMaxOrder sets this presenter as
 * the listener and forwards every argument in the same order. The order response or the error is
 * then shown through showPayerMaxOrder or showPayerMaxOrderError.
 */
package com.cloud.cat.gaming.mvp.pay.payermax;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

public class PayerMaxCreateOrderPresenter extends MvpPresenter<PayerMaxView> implements PayerMaxMarker,
        HttpListener<PayssionOrderResponse> {
    @MvpInject
    PayerMaxCreateOrderModel model;

    public void createPayerMaxOrder(String amount, int buyNum, String currency,
                                    boolean onSubscription,
                                    boolean priceByServer,
                                    String productId,
                                    String productType,
                                    String token,
                                    String pmId,
                                    String promotionCode) {
        model.setListener(this);
        // The model takes the same parameter order, so swapping two arguments of the same type
        // would still compile; currency and productId, for example, are both String.
        model.createPayerMaxOrder(amount, buyNum, currency, onSubscription, priceByServer, productId, productType, token, pmId, promotionCode);
    }

    @Override
    public void onSuccess(PayssionOrderResponse response) {
        getView().showPayerMaxOrder(response);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showPayerMaxOrderError(e);
    }
}
