/*
 * Wraps the Play Billing client as one app-wide instance: startConnection builds the client, and a
 * successful setup queries product details for the one-time and monthly subscription SKUs into two
 * maps and also requests purchase history. launchPurchaseFlow opens checkout for a one-time SKU
 * whose details have arrived, or else reports the SKU to the ConfigListener, while
 * querySubsPurchases and launchUpgradeFlow move the vip1 monthly subscription to vip2. Every
 * purchase update goes through one listener: subscriptions are acknowledged, other purchased items
 * are consumed, and either success ends in the PurchaseListener. startConnection must run before
 * any query or launch, because the client field stays null until then.
 */
package app.billing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager {

    private static final String TAG = "a";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile BillingManager instance;
    private BillingClient billingClient;
    /**
     * The context from the first getInstance call: the client is built on it, checkout is launched
     * from it and error toasts are shown on it.
     */
    private FragmentActivity activity;
    /**
     * Keyed by SKU string and filled by inappDetailsListener; launchPurchaseFlow can only start
     * checkout for keys present here, and a repeated query overwrites entries with the same key.
     */
    private Map<String, SkuDetails> inappDetails = new HashMap<>();
    /**
     * Filled by subsDetailsListener; launchUpgradeFlow reads the vip2 monthly entry from it.
     */
    private Map<String, SkuDetails> subsDetails = new HashMap<>();
    private PurchaseListener purchaseListener;
    private ConfigListener configListener;

    /**
     * Set by onPurchaseReceived just before consuming, and read again inside the consume callback.
     */
    private Purchase pendingPurchase;

    private PurchasesUpdatedListener purchasesListener = (billingResult, list) -> {
        // Only response code 0 with a non-null list is handled; any other result drops the update
        // without a log or callback.
        if (billingResult.getResponseCode() == 0 && null != list) {

            for (Purchase purchase : list) {
                // The two monthly subscription SKUs are acknowledged, so they stay owned; every
                // other SKU is treated as a one-time product and consumed, so it can be bought
                // again.
                if (purchase.getSku().equals("id_product_vip1_auto_by_month") ||
                        purchase.getSku().equals("id_product_vip2_auto_by_month")) {
                    acknowledgePurchase(purchase);
                } else {
                    // 处理消费
                    onPurchaseReceived(purchase);

                }
            }
        }
    };

    private BillingClientStateListener setupListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            // On success four async queries start; their replies arrive independently, so the
            // details maps can stay empty for a while after setup.
            if (billingResult.getResponseCode() == 0) {
                // 查询商品详情
                List<String> inappSkus = new ArrayList<>();
                List<String> subsSkus = new ArrayList<>();
                addInappSkus(inappSkus);
                addSubsSkus(subsSkus);
                queryInappDetails(inappSkus, "inapp");
                querySubsDetails(subsSkus, "subs");
                // 获取历史和订阅记录
                queryInappHistory("inapp");
                querySubsHistory("subs");
            } else {
                // On setup failure nothing is queried and nothing retries, so inappDetails stays
                // empty and launchPurchaseFlow sends every SKU to the ConfigListener.
                Log.e(TAG, " onBillingSetupFinished:set up failure");
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Reconnects at once by building a new client through startConnection, which replaces
            // the billingClient field; this repeats on each disconnect.
            startConnection();
        }
    };
    private PurchaseHistoryResponseListener inappHistoryListener = new PurchaseHistoryResponseListener() {
        @Override
        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
            if (billingResult.getResponseCode() == 0) {
                for (PurchaseHistoryRecord record : list) {

                }
            }
        }
    };
    private PurchaseHistoryResponseListener subsHistoryListener = new PurchaseHistoryResponseListener() {
        @Override
        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
            if (billingResult.getResponseCode() == 0) {
                for (PurchaseHistoryRecord record : list) {

                }
            }
        }
    };
    private SkuDetailsResponseListener inappDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            if (billingResult.getResponseCode() == 0) {
                for (SkuDetails sku : list) {
                    String key = sku.getSku();
                    inappDetails.put(key, sku);
                }
            } else {
                // A failed query leaves the map unchanged, so entries from an earlier successful
                // query survive.
                Toast.makeText(activity, "connect google play service error", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private SkuDetailsResponseListener subsDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            if (billingResult.getResponseCode() == 0) {
                for (SkuDetails sku : list) {
                    String key = sku.getSku();
                    subsDetails.put(key, sku);
                }
            } else {
                Toast.makeText(activity, "connect google play service error", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Used only by querySubsPurchases: each history record for the vip1 monthly SKU starts its own
     * upgrade flow, so two matching records open two flows.
     */
    private PurchaseHistoryResponseListener subsPurchasesListener = new PurchaseHistoryResponseListener() {

        @Override
        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
            if (billingResult.getResponseCode() == 0) {
                for (PurchaseHistoryRecord record : list) {
                    if (record.getSku().equals("id_product_vip1_auto_by_month")) {
                        String purchaseToken = record.getPurchaseToken();
                        launchUpgradeFlow(purchaseToken);
                    }
                }
            }
        }
    };


    private BillingManager(Context context) {
        // The cast means getInstance must first be called with a FragmentActivity, or it throws
        // ClassCastException.
        this.activity = (FragmentActivity) context;
    }

    private void queryInappHistory(String type) {
        billingClient.queryPurchaseHistoryAsync(type, inappHistoryListener);
    }

    private void querySubsHistory(String type) {
        billingClient.queryPurchaseHistoryAsync(type, subsHistoryListener);
    }

    public void querySubsPurchases() {
        // Reads purchase history rather than current purchases, and hands each matching record's
        // token to launchUpgradeFlow.
        billingClient.queryPurchaseHistoryAsync("subs", subsPurchasesListener);
    }

    /**
     * pendingPurchase must be set before this public method is called. On code 0 the callback
     * reports through notifyPurchase; any other result ends silently and leaves the purchase
     * unconsumed.
     */
    public void consumePendingPurchase() {
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(pendingPurchase.getPurchaseToken());
        ConsumeParams params = consumeParams.build();
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == 0) {
                    Log.e(TAG, "consume success");
                    notifyPurchase(pendingPurchase.getPurchaseToken(),
                            pendingPurchase.getPackageName(),
                            pendingPurchase.getSku());
                }
            }
        });
    }

    /**
     * The first call fixes the context; the contexts passed to later calls are ignored.
     */
    public static BillingManager getInstance(Context context) {
        if (null == instance) {
            synchronized (BillingManager.class) {
                if (null == instance) {
                    instance = new BillingManager(context);
                }
            }
        }
        return instance;
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Acts only on purchase state 1 that is not yet acknowledged, so a subscription reported
        // again after acknowledgement produces no PurchaseListener call.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParam
                        = AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParam.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams
                        = acknowledgePurchaseParam.build();
                AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == 0) {
                            Log.e(TAG, "consume success");
                            notifyPurchase(purchase.getPurchaseToken(),
                                    purchase.getPackageName(),
                                    purchase.getSku());
                        }
                    }
                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
        }
    }

    private void addSubsSkus(List<String> skus) {
        skus.add("id_product_vip2_auto_by_month");
        skus.add("id_product_vip1_auto_by_month");
    }

    /**
     * Each call makes a fresh client wired to purchasesListener; with pending purchases enabled,
     * such purchases reach the listener in a state other than 1 and are skipped by both the
     * acknowledge and consume paths.
     */
    public void startConnection() {
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(activity);
        billingClientBuilder.setListener(purchasesListener);
        billingClientBuilder.enablePendingPurchases();
        billingClient = billingClientBuilder.build();
        billingClient.startConnection(setupListener);
    }

    private void onPurchaseReceived(Purchase purchase) {
        // Any state other than 1 returns without storing or consuming the purchase.
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        pendingPurchase = purchase;
        consumePendingPurchase();
    }

    /**
     * Fills subsDetails through subsDetailsListener; setup calls it with type "subs".
     */
    private void querySubsDetails(List<String> sku, String type) {
        SkuDetailsParams.Builder queryDetailsParam = SkuDetailsParams.newBuilder();
        queryDetailsParam.setSkusList(sku);
        queryDetailsParam.setType(type);
        billingClient.querySkuDetailsAsync(queryDetailsParam.build(), subsDetailsListener);
    }

    private void notifyPurchase(final String skuStr, final String purchaseToken, String orderId) {
        // Without a registered listener, a successful acknowledge or consume is only logged.
        if (null != purchaseListener) {
            purchaseListener.onPurchase(skuStr, purchaseToken, orderId);
        }
    }

    /**
     * Replaces the vip1 monthly subscription named by oldToken with vip2 under proration mode 2,
     * using the vip2 details that the setup query stored in subsDetails; a non-zero launch code is
     * only logged.
     */
    public void launchUpgradeFlow(String oldToken) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setOldSku("id_product_vip1_auto_by_month", oldToken);
        builder.setReplaceSkusProrationMode(2);
        builder.setSkuDetails(subsDetails.get("id_product_vip2_auto_by_month"));
        BillingFlowParams params = builder.build();
        BillingResult responseCode = billingClient.launchBillingFlow(activity, params);
        if (responseCode.getResponseCode() != 0) {
            Log.e(TAG, "code:" + responseCode.getResponseCode() + "message:" + responseCode.getDebugMessage());
        }
    }

    /**
     * These eight SKUs are the only keys inappDetails can ever hold, so launchPurchaseFlow with
     * any other SKU always goes to the ConfigListener.
     */
    private void addInappSkus(List<String> skus) {
        skus.add("id_product_vip2_once_30");
        skus.add("id_product_vip2_once_365");
        skus.add("id_product_vip2_once_1");
        skus.add("id_product_vip2_once_90");
        skus.add("id_product_vip1_once_30");
        skus.add("id_product_vip1_once_365");
        skus.add("id_product_vip1_once_1");
        skus.add("id_product_vip1_once_90");
    }

    private void queryInappDetails(List<String> skus, String type) {
        SkuDetailsParams.Builder queryDetailsParam = SkuDetailsParams.newBuilder();
        queryDetailsParam.setSkusList(skus);
        queryDetailsParam.setType(type);
        billingClient.querySkuDetailsAsync(queryDetailsParam.build(), inappDetailsListener);
    }

    public void launchPurchaseFlow(String sku) {
        // Example: launchPurchaseFlow("id_product_vip1_once_30") before its details arrive fails
        // containsKey, so the SKU goes to configListener, or to nothing when none is set.
        if (inappDetails.containsKey(sku)) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(inappDetails.get(sku));
            BillingFlowParams params = builder.build();
            BillingResult responseCode = billingClient.launchBillingFlow(activity, params);
            if (responseCode.getResponseCode() != 0) {
                Log.e(TAG, "code:" + responseCode.getResponseCode() + "message:" + responseCode.getDebugMessage());
            }
        } else if (null != configListener) {
            // Play does not sell this SKU here: the store hands over to its web checkout.
            configListener.onSkuUnavailable(sku);
        }
    }

    public void setPurchaseListener(PurchaseListener listener) {
        // One listener at a time; a later call replaces it and null turns notifications off.
        purchaseListener = listener;
    }

    public void setConfigListener(ConfigListener configListener) {
        // Replaces any earlier ConfigListener; with null, unknown SKUs are ignored silently.
        this.configListener = configListener;
    }

    public interface PurchaseListener {
        /**
         * Receives the three strings that notifyPurchase forwards, in the same order.
         */
        void onPurchase(String id, String purchaseToken, String orderId);
    }

    public interface ConfigListener {
        /**
         * Called from launchPurchaseFlow when inappDetails has no entry for the requested SKU.
         */
        void onSkuUnavailable(String sku);
    }
}
