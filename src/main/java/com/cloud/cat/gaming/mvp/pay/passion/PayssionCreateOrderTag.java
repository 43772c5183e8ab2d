/*
 * Empty interface with no methods, implemented by PayssionCreateOrderPresenter.
 */
package com.cloud.cat.gaming.mvp.pay.passion;

public interface PayssionCreateOrderTag {
}
