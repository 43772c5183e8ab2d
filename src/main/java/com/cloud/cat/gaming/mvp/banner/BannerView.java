/*
 * Callbacks that BannerPresenter uses: one receives the loaded carousel, the other the error that
 * stopped it.
 */
package com.cloud.cat.gaming.mvp.banner;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.BannerResponse;

/**
 * Receives the carousel or the reason it failed.
 */
public interface BannerView extends IMvpView {

    void onBannerLoaded(BannerResponse response);

    void onBannerFailure(Throwable throwable);
}
