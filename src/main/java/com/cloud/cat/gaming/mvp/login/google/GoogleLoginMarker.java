/*
 * Empty interface with no members; GoogleLoginPresenter implements it beside GoogleLoginCallback.
 */
package com.cloud.cat.gaming.mvp.login.google;

public interface GoogleLoginMarker{

}
