/*
 * Empty interface with no members; FacebookLoginPresenter implements it beside HttpListener.
 */
package com.cloud.cat.gaming.mvp.login.facebook;

public interface FacebookLoginMarker{

}
