/*
 * Empty interface with no methods, implemented by CancelSubPresenter.
 */
package com.cloud.cat.gaming.mvp.pay.cancelsub;

public interface CancelSubTag {
}
