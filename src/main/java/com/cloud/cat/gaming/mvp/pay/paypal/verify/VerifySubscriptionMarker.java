/*
 * Empty marker interface with no members; VerifySubscriptionPresenter implements it.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.verify;

public interface VerifySubscriptionMarker {

}
