/*
 * Screen contract for user info: one method takes the response and one takes the error.
 */
package com.cloud.cat.gaming.mvp.user;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.UserInfoResponse;

public interface UserInfoView extends IMvpView {

    void showUserInfo(UserInfoResponse response);

    void showUserInfoError(Throwable e);
}
