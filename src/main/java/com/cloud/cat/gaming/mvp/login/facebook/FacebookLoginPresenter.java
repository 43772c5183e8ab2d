/*
 * Connects the Facebook login screen to FacebookLoginModel: facebookLogin registers this presenter
 * as listener and starts the request. The model's result then goes to showLoginSuccess or
 * showLoginFailure on the view.
 */
package com.cloud.cat.gaming.mvp.login.facebook;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.LoginResponse;

public class FacebookLoginPresenter extends MvpPresenter<FacebookLoginView> implements FacebookLoginMarker,HttpListener<LoginResponse>{

    /**
     * Filled in through the MvpInject annotation; facebookLogin uses it directly.
     */
    @MvpInject
    FacebookLoginModel model;

    public void facebookLogin(String accessToken){
        model.setListener(this);
        model.facebookLogin(accessToken);

    }

    @Override
    public void onFailure(Throwable e) {
        getView().showLoginFailure(e);
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        getView().showLoginSuccess(loginResponse);
    }
}
