/*
 * Screen callbacks for the purchase report: the server response or the failure.
 */
package com.cloud.cat.gaming.mvp.pay.google.success;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface PaySuccessView extends IMvpView {
    void showPaySuccess(BaseResponse response);

    void showPayError(Throwable throwable);
}
