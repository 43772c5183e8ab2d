package com.cloud.cat.gaming.mvp.login.google;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.LoginResponse;

/**
 * Success receives the same email passed to GoogleLoginPresenter.googleLogin.
 */
public interface GoogleLoginView extends IMvpView{

    void showLoginSuccess(LoginResponse response, String email);

    void showGoogleLoginFailure(Throwable e);

}
