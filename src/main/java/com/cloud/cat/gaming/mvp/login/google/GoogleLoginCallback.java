package com.cloud.cat.gaming.mvp.login.google;

/**
 * Success also carries the email that was given to the request.
 */
public interface GoogleLoginCallback<T> {

    void onSuccess(T t, String email);

    void onFailure(Throwable throwable);

}
