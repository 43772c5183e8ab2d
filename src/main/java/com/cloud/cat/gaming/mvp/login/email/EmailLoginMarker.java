/*
 * Empty interface with no members; LoginPresenter implements it beside its listener role.
 */
package com.cloud.cat.gaming.mvp.login.email;

public interface EmailLoginMarker{

}
