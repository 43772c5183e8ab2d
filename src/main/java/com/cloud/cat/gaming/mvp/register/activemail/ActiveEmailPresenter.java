/*
 * Connects the email activation screen to ActiveEmailModel: activeEmail registers this presenter
 * as the model's listener and starts the request, and the callbacks hand the reply or error to the
 * view.
 */
package com.cloud.cat.gaming.mvp.register.activemail;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

/**
 * Email Activation Presenter
 */
public class ActiveEmailPresenter extends MvpPresenter<ActiveEmailView> implements ActiveEmailContract, HttpListener<BaseResponse> {

    @MvpInject
    ActiveEmailModel model;

    public void activeEmail(String email, String code, boolean captchaExist) {
        model.setListener(this);
        model.activeEmail(email, code, captchaExist);
    }

    @Override
    public void onFailure(Throwable t) {
        getView().showActiveError(t);
    }

    @Override
    public void onSuccess(BaseResponse t) {
        getView().showActiveSuccess(t);
    }
}
