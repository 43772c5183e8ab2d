/*
 * Stand-in for the Google Play Billing client API (com.android.billingclient:billing 3.0): see BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

/** Callback of the billing client, called on the main thread. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
