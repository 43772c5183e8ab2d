/*
 * Runs the version check. version() registers this presenter on the injected model and starts
 * getServerVersion. The model's callbacks then return here, sending the response to showVersion or
 * the error to showError.
 */
package com.cloud.cat.gaming.mvp.version;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.VersionResponse;

public class VersionPresenter extends MvpPresenter<VersionView> implements VersionMarker, HttpListener<VersionResponse> {
    @MvpInject
    VersionModel model;

    public VersionPresenter() {
    }

    @Override
    public void onFailure(Throwable e) {
        this.getView().showError(e);
    }

    public void version() {
        model.setListener(this);
        model.getServerVersion();
    }

    @Override
    public void onSuccess(VersionResponse response) {
        this.getView().showVersion(response);
    }
}
