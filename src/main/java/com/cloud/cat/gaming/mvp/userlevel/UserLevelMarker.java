/*
 * Member-less interface implemented by UserLevelPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.userlevel;

public interface UserLevelMarker {
}
