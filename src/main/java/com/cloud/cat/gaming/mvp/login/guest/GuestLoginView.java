package com.cloud.cat.gaming.mvp.login.guest;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.LoginResponse;

/**
 * isLoginPage on success equals the one passed to GuestLoginPresenter.guestLogin.
 */
public interface GuestLoginView extends IMvpView{

    void showLoginSuccess(LoginResponse response,boolean isLoginPage);

    void showLoginFailure(Throwable e);

}
