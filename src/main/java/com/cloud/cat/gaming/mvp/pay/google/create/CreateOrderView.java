/*
 * Screen callbacks for order creation, receiving either the GooglePlayCreateOrderResponse or the
 * throwable from the failed request.
 */
package com.cloud.cat.gaming.mvp.pay.google.create;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.GooglePlayCreateOrderResponse;

public interface CreateOrderView extends IMvpView {
    void showCreateOrderSuccess(GooglePlayCreateOrderResponse response);

    void showCreateOrderError(Throwable throwable);
}
