/*
 * Sends a cancel-subscription request through the v3 API and hands the result or error to the
 * model's listener.
 */
package com.cloud.cat.gaming.mvp.pay.cancelsub;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class CancelSubModel extends MvpModel<HttpListener<BaseResponse>> {
    public void cancelSub() {
        // No request body or parameters; the call takes no arguments.
        ApiServiceFactory.createApiV3().cancelSubscription()
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The listener is read when the response arrives, so whichever listener is
                        // set at that moment receives it.
                        getListener().onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
