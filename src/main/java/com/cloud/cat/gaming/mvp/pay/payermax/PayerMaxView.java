/*
 * Screen callbacks for a created PayerMax order, which arrives as a PayssionOrderResponse, or for
 * its error.
 */
package com.cloud.cat.gaming.mvp.pay.payermax;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

public interface PayerMaxView extends IMvpView {
    void showPayerMaxOrder(PayssionOrderResponse response);

    void showPayerMaxOrderError(Throwable e);
}
