/*
 * Declares no members; PurchaseUpgradePresenter implements it alongside its MVP base type.
 */
package com.cloud.cat.gaming.mvp.pay.purchaseupgrade;

public interface PurchaseUpgradeMarker {
}
