/*
 * Exchanges a Facebook access token for a LoginResponse through the auth API and relays the result
 * to the listener set on this model. Only accessToken goes into the JSON body, the call runs
 * through HttpSchedulers.applySchedulers, and DefaultApiCallback's outcome is passed on unchanged.
 */
package com.cloud.cat.gaming.mvp.login.facebook;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.LoginResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class FacebookLoginModel extends MvpModel<HttpListener<LoginResponse>>{

    public void facebookLogin(String accessToken){
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
        requestBuilder.put("accessToken", accessToken);

        RequestBody body = requestBuilder.toRequestBody();

        // getListener is read when the callback fires, so FacebookLoginPresenter sets itself
        // before calling facebookLogin.
        ApiServiceFactory.createAuthApi()
                .loginWithFacebook(body)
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
