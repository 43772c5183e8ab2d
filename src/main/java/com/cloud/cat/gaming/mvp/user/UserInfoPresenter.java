/*
 * Connects the user-info view to its model. getUserInfo registers this presenter as the model's
 * listener and starts the request. The success or failure callback then hands the response or the
 * error to the attached view.
 */
package com.cloud.cat.gaming.mvp.user;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.UserInfoResponse;

public class UserInfoPresenter extends MvpPresenter<UserInfoView> implements UserInfoMarker, HttpListener<UserInfoResponse> {
    @MvpInject
    UserInfoModel model;

    public UserInfoPresenter() {
    }

    public void getUserInfo() {
        model.setListener(this);
        model.getUserInfo();
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showUserInfoError(e);
    }

    @Override
    public void onSuccess(UserInfoResponse data) {
        getView().showUserInfo(data);
    }
}
