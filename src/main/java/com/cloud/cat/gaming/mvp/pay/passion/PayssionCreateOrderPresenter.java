/*
 * Starts a Payssion order for its view: it registers as the model's listener, forwards the ten
 * order arguments in the same order, and passes the PayssionOrderResponse or error to the view.
 */
package com.cloud.cat.gaming.mvp.pay.passion;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

public class PayssionCreateOrderPresenter extends MvpPresenter<PayssionCreateOrderView> implements PayssionCreateOrderTag, HttpListener<PayssionOrderResponse> {

    @MvpInject
    PayssionCreateOrderModel model;

    public void createPayssionOrder(String amount, int buyNum, String currency, boolean isSubscribe, boolean priceByServer, String productId, String productType, String token, String pmId, String promotionCode) {
        model.setListener(this);
        // Argument order matches the model's signature exactly; the several String parameters
        // would still compile if swapped, so keep them aligned.
        model.createPayssionOrder(amount, buyNum, currency, isSubscribe, priceByServer, productId, productType, token, pmId, promotionCode);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showPayssionOrderError(e);
    }

    @Override
    public void onSuccess(PayssionOrderResponse result) {
        getView().showPayssionOrderSuccess(result);
    }
}
