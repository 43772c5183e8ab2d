/*
 * Connects the email login screen to LoginModel: login registers this presenter as the model's
 * listener and starts the request. The model's success or failure then goes to the matching
 * EmailLoginView method.
 */
package com.cloud.cat.gaming.mvp.login.email;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.LoginResponse;

public class LoginPresenter extends MvpPresenter<EmailLoginView> implements EmailLoginMarker,HttpListener<LoginResponse>{

    /**
     * Filled in through the MvpInject annotation and not created here; login uses it directly.
     */
    @MvpInject
    LoginModel model;

    public void login(String userName,String password,String deviceId){
        model.setListener(this);
        model.login(userName,password,deviceId);

    }

    @Override
    public void onFailure(Throwable e) {
        getView().showEmailLoginFailure(e);
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        getView().showEmailLoginSuccess(loginResponse);
    }
}
