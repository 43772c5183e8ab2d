/*
 * Sends the verification email request through the auth API on the schedulers that HttpSchedulers
 * applies. It then passes the reply or the error to the listener the presenter set.
 */
package com.cloud.cat.gaming.mvp.register.verifyemail;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

/**
 * Email verification MVP Model
 */
public class VerifyEmailModel extends MvpModel<HttpListener<BaseResponse>> {

    /**
     * Forwards the email and the flag to sendEmail on the auth API unchanged; the listener is read
     * only when the reply arrives.
     */
    public void verifyEmail(String email, boolean forSignUp) {
        ApiServiceFactory.createAuthApi()
                .sendEmail(email, forSignUp)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        // getListener is read at reply time, so it must already be set before
                        // verifyEmail is called, as VerifyEmailPresenter does.
                        getListener().onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
