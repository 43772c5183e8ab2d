/*
 * Callbacks the pay-type presenter invokes: showPayType with the list, showPayTypeError on
 * failure.
 */
package com.cloud.cat.gaming.mvp.pay.type;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PayTypeResponse;

public interface PayTypeView extends IMvpView {
    void showPayTypeError(Throwable t);

    void showPayType(PayTypeResponse response);
}
