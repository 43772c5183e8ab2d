/*
 * Fetches upgrade conversion data for its view: it becomes the model's listener, starts the
 * request, and shows either the response or the error.
 */
package com.cloud.cat.gaming.mvp.pay.convert;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.ConvertUpgradeResponse;

public class ConvertUpgradePresenter extends MvpPresenter<ConvertUpgradeView> implements ConvertUpgradeTag, HttpListener<ConvertUpgradeResponse> {

    @MvpInject
    ConvertUpgradeModel model;

    public void convertUpgrade() {
        // Registering first makes the response callbacks land on this presenter.
        model.setListener(this);
        model.convertUpgrade();
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showConvertUpgradeError(e);
    }

    @Override
    public void onSuccess(ConvertUpgradeResponse result) {
        getView().showConvertUpgradeSuccess(result);
    }
}
