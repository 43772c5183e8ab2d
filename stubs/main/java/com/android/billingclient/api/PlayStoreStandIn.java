/*
 * Stand-in for the Google Play store behind the billing client: not part of the real library. This is the test side
 * of the BillingClient stand-in: only a test's own call here can offer SKUs, history or a purchase that goes through.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the stand-in store knows: the SKUs on sale, past purchases, queued purchases and what was consumed. */
public final class PlayStoreStandIn {

    private static final List<SkuDetails> SKU_DETAILS = new ArrayList<>();
    private static final Map<String, List<PurchaseHistoryRecord>> HISTORY = new HashMap<>();
    private static final List<Purchase> QUEUED = new ArrayList<>();
    private static final List<String> CONSUMED = new ArrayList<>();
    private static final List<String> ACKNOWLEDGED = new ArrayList<>();

    private PlayStoreStandIn() {
    }

    /** SKUs on sale, e.g. new SkuDetails("{\"productId\":\"id_product_vip1_once_30\",\"type\":\"inapp\"}"). */
    public static synchronized void setSkuDetails(List<SkuDetails> details) {
        SKU_DETAILS.clear();
        SKU_DETAILS.addAll(details);
    }

    /** Past purchases of one type ("inapp" or "subs"). */
    public static synchronized void setHistory(String skuType, List<PurchaseHistoryRecord> records) {
        HISTORY.put(skuType, new ArrayList<>(records));
    }

    /** The next billing flow for this purchase's SKU ends with this purchase. */
    public static synchronized void queuePurchase(Purchase purchase) {
        QUEUED.add(purchase);
    }

    public static synchronized List<String> consumedTokens() {
        return new ArrayList<>(CONSUMED);
    }

    public static synchronized List<String> acknowledgedTokens() {
        return new ArrayList<>(ACKNOWLEDGED);
    }

    public static synchronized void reset() {
        SKU_DETAILS.clear();
        HISTORY.clear();
        QUEUED.clear();
        CONSUMED.clear();
        ACKNOWLEDGED.clear();
    }

    static synchronized List<SkuDetails> skuDetails() {
        return new ArrayList<>(SKU_DETAILS);
    }

    static synchronized List<PurchaseHistoryRecord> history(String skuType) {
        List<PurchaseHistoryRecord> records = HISTORY.get(skuType);
        return records == null ? new ArrayList<>() : new ArrayList<>(records);
    }

    static synchronized Purchase takePurchase(String sku) {
        for (Purchase purchase : QUEUED) {
            if (purchase.getSku().equals(sku)) {
                QUEUED.remove(purchase);
                return purchase;
            }
        }
        return null;
    }

    static synchronized void consumed(String token) {
        CONSUMED.add(token);
    }

    static synchronized void acknowledged(String token) {
        ACKNOWLEDGED.add(token);
    }
}
