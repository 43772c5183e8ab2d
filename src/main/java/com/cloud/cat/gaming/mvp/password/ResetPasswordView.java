/*
 * Receives the reset request's response or its error from the presenter.
 */
package com.cloud.cat.gaming.mvp.password;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface ResetPasswordView extends IMvpView {
  void showResetResult(BaseResponse response);

  void showError(Throwable e);
}
