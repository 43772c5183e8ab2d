/*
 * Empty interface with no methods, implemented by PaySuccessPresenter.
 */
package com.cloud.cat.gaming.mvp.pay.google.success;

public interface PaySuccessTag {
}
