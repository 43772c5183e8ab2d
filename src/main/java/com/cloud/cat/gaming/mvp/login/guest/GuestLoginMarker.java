/*
 * Empty interface with no members; GuestLoginPresenter implements it beside GuestLoginCallback.
 */
package com.cloud.cat.gaming.mvp.login.guest;

public interface GuestLoginMarker{

}
