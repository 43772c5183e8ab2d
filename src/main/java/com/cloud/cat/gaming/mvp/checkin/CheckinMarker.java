/*
 * Empty marker interface implemented by CheckinPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.checkin;

public interface CheckinMarker {

}
