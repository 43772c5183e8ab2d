/*
 * Empty marker interface with no members; PayPalCreateOrderPresenter implements it.
 */
package com.cloud.cat.gaming.mvp.pay.paypal.create;

public interface PayPalCreateMarker {

}
