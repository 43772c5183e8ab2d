/*
 * Empty interface with no methods, implemented by ServerEventsPresenter.
 */
package com.cloud.cat.gaming.mvp.events;

public interface ServerEventsMarker {
}
