/*
 * Sends a password registration request and relays its outcome: register packs the four fields
 * into a JSON body, posts it through the auth API, and forwards the LoginResponse or the error
 * unchanged to the listener held by the MvpModel base, which the caller sets beforehand.
 */
package com.cloud.cat.gaming.mvp.register;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.LoginResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

/**
 * Register Data Model
 */
public class RegisterModel extends MvpModel<HttpListener<LoginResponse>> {

    public void register(String userName, String password, String inviteCode, String deviceId) {
        JsonRequestBuilder builder = new JsonRequestBuilder();
        // Each key is sent exactly as spelled; invite_code is snake_case while the other three
        // keys are camelCase.
        builder.put("userName", userName);
        builder.put("password", password);
        builder.put("invite_code", inviteCode);
        builder.put("deviceId", deviceId);
        RequestBody body = builder.toRequestBody();
        ApiServiceFactory.createAuthApi()
                .registerByPassword(body)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse t) {
                        getListener().onSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
