/*
 * Starts promotion-code verification for the attached view and routes the model's result back to
 * it: success goes to showPromotion and any error to showPromotionError. The presenter registers
 * itself as the model's listener on each call, then delegates.
 */
package com.cloud.cat.gaming.mvp.pay.promotion;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.PromotionResponse;

public class PromotionPresenter extends MvpPresenter<PromotionView> implements PromotionMarker, HttpListener<PromotionResponse> {

    @MvpInject
    PromotionModel model;

    @Override
    public void onFailure(Throwable t) {
        getView().showPromotionError(t);
    }

    public void verifyPromotion(String promotion_code) {
        model.setListener(this);
        model.verifyPromotion(promotion_code);
    }

    @Override
    public void onSuccess(PromotionResponse response) {
        getView().showPromotion(response);

    }
}
