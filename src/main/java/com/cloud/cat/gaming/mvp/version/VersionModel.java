/*
 * Requests the server version without parameters or signing and applies the shared scheduler
 * transformer. It then relays the VersionResponse or the error to the listener registered by the
 * presenter.
 */
package com.cloud.cat.gaming.mvp.version;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.VersionResponse;

public class VersionModel extends MvpModel<HttpListener<VersionResponse>> {
    public VersionModel() {
    }

    public void getServerVersion() {
        ApiServiceFactory.createApi()
                .getVersion()
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<VersionResponse>() {
                    @Override
                    public void onSuccess(VersionResponse response) {
                        // Both callbacks only forward. VersionPresenter.version calls setListener
                        // before getServerVersion so that they have a target.
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
