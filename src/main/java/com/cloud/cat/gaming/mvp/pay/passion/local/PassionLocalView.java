/*
 * Screen callbacks for the local payment list: one takes the response and the other takes the
 * failure.
 */
package com.cloud.cat.gaming.mvp.pay.passion.local;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PaymentDataResponse;

public interface PassionLocalView extends IMvpView {
    void showLocalPayments(PaymentDataResponse response);
    void showLocalPaymentsError(Throwable e);
}
