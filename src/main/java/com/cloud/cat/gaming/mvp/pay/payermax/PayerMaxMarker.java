/*
 * Empty marker interface with no members; PayerMaxCreateOrderPresenter implements it.
 */
package com.cloud.cat.gaming.mvp.pay.payermax;

public interface PayerMaxMarker {

}
