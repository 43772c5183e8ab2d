/*
 * Screen callbacks for the discount request: one receives the ConvertUpgradeResponse, the other
 * the failure cause.
 */
package com.cloud.cat.gaming.mvp.pay.convert;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.ConvertUpgradeResponse;

public interface ConvertUpgradeView extends IMvpView {
    void showConvertUpgradeError(Throwable cause);

    void showConvertUpgradeSuccess(ConvertUpgradeResponse response);
}
