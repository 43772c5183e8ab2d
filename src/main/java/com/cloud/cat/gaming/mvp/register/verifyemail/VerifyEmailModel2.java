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
public class VerifyEmailModel2 extends MvpModel<HttpListener<BaseResponse>> {

    /**
     * Forwards the email and the flag to verifyEmail on the v2 API unchanged; the listener is read
     * only when the reply arrives.
     */
    public void verifyEmail2(String email, boolean bool) {
        ApiServiceFactory.createAuthApi()
                .sendEmail(email, bool)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        getListener().onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
