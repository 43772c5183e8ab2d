/*
 * Registers itself as the model's listener, starts the banner request and passes the result or the
 * error to the attached view.
 */
package com.cloud.cat.gaming.mvp.banner;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.BannerResponse;

/**
 * Hands the carousel to the view.
 */
public class BannerPresenter extends MvpPresenter<BannerView> implements HttpListener<BannerResponse> {

    @MvpInject
    BannerModel model;

    public void getBanner() {
        // Set on every call, since the model reports only to its current listener.
        model.setListener(this);
        model.getBanner();
    }

    @Override
    public void onSuccess(BannerResponse response) {
        getView().onBannerLoaded(response);
    }

    @Override
    public void onFailure(Throwable throwable) {
        getView().onBannerFailure(throwable);
    }
}
