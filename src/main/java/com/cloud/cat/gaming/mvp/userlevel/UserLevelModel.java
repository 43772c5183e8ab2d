/*
 * Sends the rise-user-level request with no signature or parameters and runs it through the shared
 * scheduler transformer. It then relays the BaseResponse or the error to the listener set by the
 * presenter.
 */
package com.cloud.cat.gaming.mvp.userlevel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

public class UserLevelModel extends MvpModel<HttpListener<BaseResponse>> {
    public UserLevelModel() {
    }

    public void userLevel() {
        ApiServiceFactory.createApi()
                .riseUserLevel()
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The presenter calls setListener before userLevel so that these callbacks
                        // have a target.
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
