/*
 * Reports a purchase for its view: it sets itself as the model's listener, sends the four purchase
 * fields, then shows success or error on the view.
 */
package com.cloud.cat.gaming.mvp.pay.google.success;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class PaySuccessPresenter extends MvpPresenter<PaySuccessView> implements PaySuccessTag, HttpListener<BaseResponse> {

    @MvpInject
    PaySuccessModel model;

    @Override
    public void onFailure(Throwable e) {
        getView().showPayError(e);
    }

    public void paySuccess(String purchaseTime, String productId, String purchaseToken, String payChannel) {
        // Must precede the report so the callbacks arrive here.
        model.setListener(this);
        model.paySuccess(purchaseTime, productId, purchaseToken, payChannel);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        getView().showPaySuccess(result);
    }
}
