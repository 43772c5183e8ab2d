package com.cloud.cat.gaming.mvp.login.guest;

/**
 * Success also carries the isLoginPage that was given to guestLogin.
 */
public interface GuestLoginCallback<T> {

    void onSuccess(T t, boolean isLoginPage);

    void onFailure(Throwable throwable);

}
