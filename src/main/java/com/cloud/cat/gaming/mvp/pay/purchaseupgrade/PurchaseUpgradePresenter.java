/*
 * Lets a view start a subscription upgrade and receive its outcome. The presenter sets itself as
 * the injected model's listener, passes all nine arguments through in the same order, and maps the
 * model's success to showUpgrade and failure to showUpgradeError.
 */
package com.cloud.cat.gaming.mvp.pay.purchaseupgrade;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.UpgradeSubResponse;

public class PurchaseUpgradePresenter extends MvpPresenter<PurchaseUpgradeView> implements PurchaseUpgradeMarker, HttpListener<UpgradeSubResponse> {

    @MvpInject
    PurchaseUpgradeModel model;

    @Override
    public void onFailure(Throwable t) {
        getView().showUpgradeError(t);
    }

    public void purchaseUpgrade(String amount, int buyNum, String currency, boolean onSubscription, boolean priceByServer, String productId, String productType, String token, String promotion_code) {
        // Registering on every call keeps the model's callbacks pointed at this presenter before
        // the request is sent.
        model.setListener(this);
        model.purchaseUpgrade(amount, buyNum, currency, onSubscription, priceByServer, productId, productType, token, promotion_code);
    }

    @Override
    public void onSuccess(UpgradeSubResponse response) {
        getView().showUpgrade(response);

    }
}
