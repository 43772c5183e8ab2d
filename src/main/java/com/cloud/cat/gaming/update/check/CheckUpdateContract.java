/*
 * Empty marker interface implemented by CheckUpdatePresenter; it declares no methods.
 */
package com.cloud.cat.gaming.update.check;

public interface CheckUpdateContract {
}
