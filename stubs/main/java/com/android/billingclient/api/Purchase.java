/*
 * Stand-in for the Google Play Billing client API (com.android.billingclient:billing 3.0): see BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from its Play JSON ("productId", "purchaseToken", "packageName", "purchaseState",
 * "acknowledged"). As in Play's JSON, purchaseState 4 is pending and any other value purchased.
 */
public class Purchase {

    /** Values of getPurchaseState(). */
    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // The signature is dropped; the real Purchase keeps it for getSignature.
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }
}
