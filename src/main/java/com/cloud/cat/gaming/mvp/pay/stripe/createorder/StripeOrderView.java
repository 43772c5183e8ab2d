/*
 * Callbacks the Stripe order presenter invokes: showStripeOrder with the response,
 * showStripeOrderError on failure.
 */
package com.cloud.cat.gaming.mvp.pay.stripe.createorder;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.StripeOrderResponse;

public interface StripeOrderView extends IMvpView {
    void showStripeOrderError(Throwable t);

    void showStripeOrder(StripeOrderResponse response);
}
