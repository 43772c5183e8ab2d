package com.cloud.cat.gaming.mvp.login.google;

/**
 * Success also carries the deviceId that was given to the request.
 */
public interface GoogleLoginCallback<T> {

    void onSuccess(T t, String deviceId);

    void onFailure(Throwable throwable);

}
