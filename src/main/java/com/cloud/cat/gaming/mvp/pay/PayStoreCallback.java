package com.cloud.cat.gaming.mvp.pay;

import app.billing.BillingManager;

/**
 * BillingManager config listener tied to one PayStoreActivity, which is fixed at construction.
 */
public final class PayStoreCallback implements BillingManager.ConfigListener {

  private final PayStoreActivity activity;

  public PayStoreCallback(PayStoreActivity activity) {
    this.activity = activity;
  }

  /** Play cannot sell the chosen plan: the web-checkout store takes over from this store. */
  @Override public void onSkuUnavailable(String sku) {
    activity.startActivity(GooglePayStoreActivity.class);
    activity.finish();
  }
}
