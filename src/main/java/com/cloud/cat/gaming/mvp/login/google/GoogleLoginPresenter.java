package com.cloud.cat.gaming.mvp.login.google;

import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.LoginResponse;

public class GoogleLoginPresenter extends MvpPresenter<GoogleLoginView> implements GoogleLoginMarker,GoogleLoginCallback<LoginResponse>{

    @MvpInject
    GoogleLoginModel model;

    /**
     * Sets itself as listener first. The model hands email back with the response, and both go
     * on to the view.
     */
    public void googleLogin(String googleIdToken, String email){
        model.setListener(this);
        model.googleLogin(googleIdToken, email);

    }

    @Override
    public void onFailure(Throwable e) {
        getView().showGoogleLoginFailure(e);
    }

    @Override
    public void onSuccess(LoginResponse loginResponse, String email) {
        getView().showLoginSuccess(loginResponse, email);
    }
}
