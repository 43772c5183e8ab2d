/*
 * Screen callbacks for a created PayPal order response, or for the error from requesting it.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.create;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PayPalOrderResponse;

public interface PayPalCreateView extends IMvpView {

    void showPayPalOrder(PayPalOrderResponse response);

    void showPayPalOrderError(Throwable e);
}
