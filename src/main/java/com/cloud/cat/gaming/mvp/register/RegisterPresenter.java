/*
 * Connects the register screen to RegisterModel: register makes this presenter the model's
 * listener and then starts the request, and the two callbacks pass the reply to the view as
 * success or error.
 */
package com.cloud.cat.gaming.mvp.register;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.LoginResponse;

/**
 * Registration Business Logic Layer
 */
public class RegisterPresenter extends MvpPresenter<RegisterView> implements RegisterPresenterType, HttpListener<LoginResponse> {

    @MvpInject
    RegisterModel model;

    @Override
    public void onFailure(Throwable t) {
        getView().showRegisterError(t);
    }

    public void register(String userName, String password, String inviteCode, String deviceId) {
        // Set before the call so that the reply reaches this presenter.
        model.setListener(this);
        model.register(userName, password, inviteCode, deviceId);
    }

    @Override
    public void onSuccess(LoginResponse t) {
        getView().showRegisterSuccess(t);
    }
}
