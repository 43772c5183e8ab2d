/*
 * Member-less interface implemented by VersionPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.version;

public interface VersionMarker {
}
