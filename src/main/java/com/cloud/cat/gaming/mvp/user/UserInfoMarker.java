/*
 * Member-less interface that UserInfoPresenter implements; it adds no behaviour.
 */
package com.cloud.cat.gaming.mvp.user;

public interface UserInfoMarker {
}
