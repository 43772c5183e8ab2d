package com.cloud.cat.gaming.mvp.login.guest;

/**
 * Success also carries the flag that was given to guestLogin.
 */
public interface GuestLoginCallback<T> {

    void onSuccess(T t, boolean flag);

    void onFailure(Throwable throwable);

}
