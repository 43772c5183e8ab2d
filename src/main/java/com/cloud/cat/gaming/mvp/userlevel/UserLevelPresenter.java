/*
 * Drives the user-level action. userLevel registers this presenter on the injected model and fires
 * the request. onSuccess then passes the BaseResponse to showUserLevel, and onFailure passes the
 * error to showError.
 */
package com.cloud.cat.gaming.mvp.userlevel;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class UserLevelPresenter extends MvpPresenter<UserLevelView> implements UserLevelMarker, HttpListener<BaseResponse> {
    @MvpInject
    UserLevelModel model;

    public UserLevelPresenter() {
    }

    @Override
    public void onFailure(Throwable e) {
        this.getView().showError(e);
    }

    public void userLevel() {
        model.setListener(this);
        model.userLevel();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        this.getView().showUserLevel(response);
    }
}
