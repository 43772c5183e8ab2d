/*
 * Sends the verification email through the model after registering itself as the listener. The
 * model's result and flag then go on to showVerifyResult.
 */
package com.cloud.cat.gaming.mvp.password.verify;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class VerifyEmailPresenter extends MvpPresenter<VerifyEmailView>
    implements VerifyEmailPresenterApi, VerifyEmailListener<BaseResponse> {

  @MvpInject VerifyEmailModel model;

  @Override public void onSuccess(BaseResponse response, boolean forSignUp) {
    getView().showVerifyResult(response, forSignUp);
  }

  /**
   * Failures go to showVerifyError, the view's only error callback.
   */
  @Override public void onFailure(Throwable e) {
    getView().showVerifyError(e);
  }

  public void verifyEmail(String email, boolean forSignUp) {
    // Registration must come before the call, because the model's callback reads getListener()
    // when the response arrives.
    model.setListener(this);
    model.verifyEmail(email, forSignUp);
  }
}
