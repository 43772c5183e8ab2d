/*
 * Empty interface with no methods, implemented by ConvertUpgradePresenter.
 */
package com.cloud.cat.gaming.mvp.pay.convert;

public interface ConvertUpgradeTag {
}
