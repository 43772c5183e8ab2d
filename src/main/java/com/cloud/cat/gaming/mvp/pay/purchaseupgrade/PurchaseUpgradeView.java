/*
 * Callbacks the upgrade presenter invokes: showUpgrade with the server's response,
 * showUpgradeError on failure.
 */
package com.cloud.cat.gaming.mvp.pay.purchaseupgrade;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.UpgradeSubResponse;

public interface PurchaseUpgradeView extends IMvpView {
    void showUpgrade(UpgradeSubResponse response);

    void showUpgradeError(Throwable t);
}
