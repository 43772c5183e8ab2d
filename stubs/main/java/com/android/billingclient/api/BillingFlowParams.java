/*
 * Stand-in for the Google Play Billing client API (com.android.billingclient:billing 3.0): see BillingClient.
 */
package com.android.billingclient.api;

/** What a billing flow buys, and for an upgrade the subscription it replaces. */
public class BillingFlowParams {
    private SkuDetails skuDetails;
    private String oldSku;
    private String oldSkuPurchaseToken;
    private int replaceSkusProrationMode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getOldSku() {
        return oldSku;
    }

    public String getOldSkuPurchaseToken() {
        return oldSkuPurchaseToken;
    }

    public int getReplaceSkusProrationMode() {
        return replaceSkusProrationMode;
    }

    /** Builder of the parameters. */
    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldSkuPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            params.replaceSkusProrationMode = replaceSkusProrationMode;
            return this;
        }

        /**
         * Returns the builder's single instance, so later setter calls still change it; the Play
         * Billing library's builder makes a new object each build.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
