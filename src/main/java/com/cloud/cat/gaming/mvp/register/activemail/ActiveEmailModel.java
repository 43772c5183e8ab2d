/*
 * Requests email activation for an address and code through the auth API, passing the captchaExist
 * flag as given. It forwards the BaseResponse or the error unchanged to the listener held by the
 * MvpModel base.
 */
package com.cloud.cat.gaming.mvp.register.activemail;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

/**
 * Email Activation MVP Model
 */
public class ActiveEmailModel extends MvpModel<HttpListener<BaseResponse>> {

    public void activeEmail(String email, String code, boolean captchaExist) {
        ApiServiceFactory.createAuthApi().activateEmail(email, code, captchaExist)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                       // getListener() is evaluated when the reply arrives, not when the request
                       // is sent.
                       getListener().onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
