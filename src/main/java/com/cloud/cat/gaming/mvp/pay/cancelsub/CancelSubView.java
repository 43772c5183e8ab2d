/*
 * Callbacks a screen implements to show the cancel-subscription response or the error.
 */
package com.cloud.cat.gaming.mvp.pay.cancelsub;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface CancelSubView extends IMvpView {
    void showCancelSubSuccess(BaseResponse response);

    void showCancelSubError(Throwable throwable);
}
