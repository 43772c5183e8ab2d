/*
 * Callbacks an invitation code screen implements to show the verification result or the error that
 * stopped it.
 */
package com.cloud.cat.gaming.mvp.register.verifycode;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.InvitationVerifyResponse;

/**
 * Invitation code MVP View
 */
public interface InvitationCodeView extends IMvpView {

    void showVerifySuccess(InvitationVerifyResponse response);

    void showVerifyError(Throwable throwable);
}
