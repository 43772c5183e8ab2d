package com.cloud.cat.gaming.mvp.login.guest;

import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.LoginResponse;

public class GuestLoginPresenter extends MvpPresenter<GuestLoginView> implements GuestLoginMarker,GuestLoginCallback<LoginResponse>{

    @MvpInject
    GuestLoginModel model;

    /**
     * Sets itself as listener before the request. isLoginPage comes back from the model unchanged and
     * goes to the view with the response.
     */
    public void guestLogin(String deviceId, boolean isLoginPage){
        model.setListener(this);
        model.guestLogin(deviceId, isLoginPage);

    }

    @Override
    public void onFailure(Throwable e) {
        getView().showLoginFailure(e);
    }

    @Override
    public void onSuccess(LoginResponse loginResponse, boolean isLoginPage) {
        getView().showLoginSuccess(loginResponse,isLoginPage);
    }
}
