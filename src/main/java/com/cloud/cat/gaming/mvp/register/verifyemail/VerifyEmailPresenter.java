/*
 * Connects the view and VerifyEmailModel. verifyEmail sets this presenter as the listener and
 * starts the request, and the two callbacks pass the reply or the error on to the view.
 */
package com.cloud.cat.gaming.mvp.register.verifyemail;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

/**
 * Email verification presenter implementation
 */
public class VerifyEmailPresenter extends MvpPresenter<VerifyEmailView> implements VerifyEmailContract, HttpListener<BaseResponse> {

    @MvpInject
    VerifyEmailModel model;

    @Override
    public void onFailure(Throwable t) {
        // After detach, getView returns a proxy that does nothing, so an error arriving late is
        // dropped.
        getView().showVerifyEmailError(t);
    }

    /**
     * Sets this presenter as listener before each request, so the reply reaches
     * showVerifyEmailSuccess or showVerifyEmailError.
     */
    public void verifyEmail(String email, boolean forSignUp) {
        model.setListener(this);
        model.verifyEmail(email, forSignUp);
    }

    @Override
    public void onSuccess(BaseResponse t) {
        getView().showVerifyEmailSuccess(t);
    }
}
