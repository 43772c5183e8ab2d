/*
 * Stand-in for the Google Play Billing client API (com.android.billingclient:billing 3.0): see BillingClient.
 */
package com.android.billingclient.api;

/** Callback of the billing client, called on the main thread. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
