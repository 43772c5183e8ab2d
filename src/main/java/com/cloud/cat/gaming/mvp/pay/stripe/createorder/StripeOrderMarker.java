/*
 * Declares no members; StripeOrderPresenter implements it alongside its MVP base type.
 */
package com.cloud.cat.gaming.mvp.pay.stripe.createorder;

public interface StripeOrderMarker {
}
