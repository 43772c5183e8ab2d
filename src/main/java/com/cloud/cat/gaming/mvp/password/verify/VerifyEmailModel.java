package com.cloud.cat.gaming.mvp.password.verify;

import com.cat.http.BaseResponse;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class VerifyEmailModel extends MvpModel<VerifyEmailListener<BaseResponse>> {

  /**
   * forSignUp goes to the API and is also handed back in onSuccess, so the view knows which
   * kind of request succeeded.
   */
  public void verifyEmail(String email, boolean forSignUp) {
    ApiServiceFactory.createAuthApi().sendEmail(email, forSignUp)
        .compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<BaseResponse>() {
      @Override public void onSuccess(BaseResponse response) {
        getListener().onSuccess(response, forSignUp);
      }

      @Override public void onFailure(Throwable e) {
        getListener().onFailure(e);
      }
    });
  }
}
