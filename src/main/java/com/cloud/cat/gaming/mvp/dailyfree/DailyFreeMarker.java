/*
 * Empty interface with no methods; DailyFreePresenter implements it alongside its listener type.
 */
package com.cloud.cat.gaming.mvp.dailyfree;

public interface DailyFreeMarker {
}
