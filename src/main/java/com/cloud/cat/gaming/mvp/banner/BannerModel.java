/*
 * Signs an empty parameter map with the current Unix time and requests the banners with that
 * signature and time. It then forwards the reply or the error to the listener that BannerPresenter
 * set.
 */
package com.cloud.cat.gaming.mvp.banner;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.BannerResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

/**
 * Loads the carousel of the game library.
 */
public class BannerModel extends MvpModel<HttpListener<BannerResponse>> {

    public void getBanner() {
        RequestSigner signer = RequestSigner.getInstance();
        long t = signer.getUnixTime();
        // The same t goes into the signature and into the request, so both must come from this one
        // reading.
        String sign = signer.sign(new TreeMap<>(), t);
        ApiServiceFactory.createApi().getBanners(sign, t)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BannerResponse>() {
                    @Override
                    public void onSuccess(BannerResponse response) {
                        // getListener is read only when the reply arrives, so the listener must be
                        // set before getBanner is called.
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getListener().onFailure(throwable);
                    }
                });
    }
}
