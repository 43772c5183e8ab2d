/*
 * Empty interface with no methods, implemented by CreateOrderPresenter.
 */
package com.cloud.cat.gaming.mvp.pay.google.create;

public interface CreateOrderTag {
}
