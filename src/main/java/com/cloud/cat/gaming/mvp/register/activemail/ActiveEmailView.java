/*
 * Callbacks an email activation screen implements to show the server reply or the failure.
 */
package com.cloud.cat.gaming.mvp.register.activemail;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

/**
 * Email activation MVP View
 */
public interface ActiveEmailView extends IMvpView {

    void showActiveSuccess(BaseResponse t);

    void showActiveError(Throwable t);
}
