/*
 * Runs a password reset on behalf of the view. resetPassword registers this presenter on the model
 * before sending, so the result reaches the view as showResetResult and any failure as showError.
 */
package com.cloud.cat.gaming.mvp.password;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class ResetPasswordPresenter extends MvpPresenter<ResetPasswordView>
    implements ResetPasswordContract, HttpListener<BaseResponse> {

  @MvpInject ResetPasswordModel model;

  @Override public void onSuccess(BaseResponse response) {
    getView().showResetResult(response);
  }

  @Override public void onFailure(Throwable e) {
    getView().showError(e);
  }

  public void resetPassword(String userName, String verificationCode,
      String newPassword) {
    model.setListener(this);
    model.resetPassword(userName, verificationCode, newPassword);
  }
}
