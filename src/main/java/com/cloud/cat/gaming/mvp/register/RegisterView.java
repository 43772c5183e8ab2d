/*
 * Callbacks a register screen implements to show the LoginResponse of a registration or its
 * failure.
 */
package com.cloud.cat.gaming.mvp.register;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.LoginResponse;

/**
 * Register MVP Interface Abstraction
 */
public interface RegisterView extends IMvpView {

    void showRegisterSuccess(LoginResponse response);

    void showRegisterError(Throwable t);
}
