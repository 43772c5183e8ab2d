/*
 * Callbacks an email verification screen implements to show a failure or the server's
 * BaseResponse.
 */
package com.cloud.cat.gaming.mvp.register.verifyemail;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

/**
 * Email verification MVP View Layer
 */
public interface VerifyEmailView extends IMvpView {

    void showVerifyEmailError(Throwable t);

    void showVerifyEmailSuccess(BaseResponse t);
}
