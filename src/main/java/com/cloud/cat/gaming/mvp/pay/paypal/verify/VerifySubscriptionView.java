/*
 * Screen callbacks for the subscription verification result: one receives the response, the other
 * the Throwable that ended the request.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.verify;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.VerifyPayPalSubscriptionResponse;

public interface VerifySubscriptionView extends IMvpView {
    void showSubscription(VerifyPayPalSubscriptionResponse response);
    void showSubscriptionError(Throwable e);
}
