/*
 * Stand-in for the Google Play Billing client API (com.android.billingclient:billing 3.0, SkuDetails style).
 * There is no Play Store here, so it answers unpaid: the connection succeeds, SKU details are those a test put in
 * PlayStoreStandIn, and a billing flow ends "cancelled by the user" unless a test queued a purchase there.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Client of the stand-in store; every answer comes back on the main thread, as the real client does. */
public class BillingClient {

    /** Response codes of BillingResult. */
    public @interface BillingResponseCode {
        int DEVELOPER_ERROR = 5;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Never calls onBillingServiceDisconnected, which the real client calls when its Play service
     * connection drops.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * No method here checks readiness; the real client answers SERVICE_DISCONNECTED before setup
     * has finished.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : PlayStoreStandIn.skuDetails()) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = PlayStoreStandIn.history(skuType);
        main.post(() -> responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records));
    }

    /** Shows no sheet: a purchase a test queued for this SKU goes through, anything else is cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity, the old SKU, its token and the proration mode are all ignored.
        if (params.getSkuDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SKU details are required.");
        }
        Purchase purchase = PlayStoreStandIn.takePurchase(params.getSkuDetails().getSku());
        if (purchase == null) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "No purchase was made."), null));
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                    Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        PlayStoreStandIn.consumed(params.getPurchaseToken());
        main.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""),
                params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        PlayStoreStandIn.acknowledged(params.getPurchaseToken());
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** Builder of the client. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no listener and without enablePendingPurchases; the real builder throws
         * IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
