/*
 * Screen callbacks through which LoginPresenter reports the outcome of a user-name and password
 * login.
 */
package com.cloud.cat.gaming.mvp.login.email;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.LoginResponse;

public interface EmailLoginView extends IMvpView{

    void showEmailLoginSuccess(LoginResponse response);

    void showEmailLoginFailure(Throwable e);

}
