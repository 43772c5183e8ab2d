/*
 * Sends a user-name, password and device-id login to the auth API and passes the result to the
 * listener set on this model. The three values go into a JSON body, the call is run through
 * HttpSchedulers.applySchedulers, and the success or failure from DefaultApiCallback is forwarded
 * unchanged.
 */
package com.cloud.cat.gaming.mvp.login.email;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.LoginResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class LoginModel extends MvpModel<HttpListener<LoginResponse>>{

    public void login(String userName,String password,String deviceId){
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
        requestBuilder.put("userName", userName);
        requestBuilder.put("password", password);
        requestBuilder.put("deviceId", deviceId);
        RequestBody body = requestBuilder.toRequestBody();

        // The listener is looked up only when the response arrives, so LoginPresenter sets itself
        // as listener before calling login.
        ApiServiceFactory.createAuthApi()
                .loginWithPassword(body)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        getListener().onSuccess(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }

                });
    }

}
