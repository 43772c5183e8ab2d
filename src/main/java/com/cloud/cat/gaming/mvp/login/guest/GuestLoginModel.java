package com.cloud.cat.gaming.mvp.login.guest;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.LoginResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class GuestLoginModel extends MvpModel<GuestLoginCallback<LoginResponse>>{

    /**
     * Sends only deviceId. The success callback holds isLoginPage and returns it with the response; a
     * failure does not return isLoginPage.
     */
    public void guestLogin(String deviceId, boolean isLoginPage){
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
        requestBuilder.put("deviceId", deviceId);

        RequestBody body = requestBuilder.toRequestBody();

        ApiServiceFactory.createAuthApi()
                .loginAsVisitor(body)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // isLoginPage is not sent; it is handed back to the listener unchanged
                        getListener().onSuccess(response, isLoginPage);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }

                });
    }

}
