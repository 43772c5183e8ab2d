package com.cloud.cat.gaming.mvp.password.verify;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

/**
 * Success gets the response plus the flag. Failure goes to showVerifyError.
 */
public interface VerifyEmailView extends IMvpView {
  void showVerifyResult(BaseResponse response, boolean forSignUp);

  void showVerifyError(Throwable e);
}
