package com.cloud.cat.gaming.mvp.login.google;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.LoginResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class GoogleLoginModel extends MvpModel<GoogleLoginCallback<LoginResponse>>{

    /**
     * Only googleIdToken goes into the request body. The success callback holds email and
     * returns it with the response; a failure returns no email.
     */
    public void googleLogin(String googleIdToken, String email){
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
        requestBuilder.put("googleIdToken", googleIdToken);

        RequestBody body = requestBuilder.toRequestBody();

        ApiServiceFactory.createAuthApi()
                .loginWithGoogle(body)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // email is not sent; it is handed back to the listener unchanged
                        getListener().onSuccess(response, email);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }

                });
    }

}
