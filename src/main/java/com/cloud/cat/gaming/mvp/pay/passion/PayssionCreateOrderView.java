/*
 * Screen callbacks for Payssion order creation: the order response on success, or the throwable
 * when the request fails.
 */
package com.cloud.cat.gaming.mvp.pay.passion;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PayssionOrderResponse;

public interface PayssionCreateOrderView extends IMvpView {

    void showPayssionOrderSuccess(PayssionOrderResponse payssionOrderResponse);

    void showPayssionOrderError(Throwable cause);
}
