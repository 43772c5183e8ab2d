/*
 * Callbacks a screen implements to receive the full payment list, or the error that arrived in its
 * place.
 */
package com.cloud.cat.gaming.mvp.pay.passion.all;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PaymentDataResponse;

public interface PassionAllView extends IMvpView {
    void showPayments(PaymentDataResponse response);
    void showPaymentsError(Throwable e);
}
