/*
 * Screen callbacks through which FacebookLoginPresenter reports the outcome of a Facebook token
 * login.
 */
package com.cloud.cat.gaming.mvp.login.facebook;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.LoginResponse;

public interface FacebookLoginView extends IMvpView{

    void showLoginSuccess(LoginResponse response);

    void showLoginFailure(Throwable e);

}
