/*
 * Empty marker interface implemented by BillBoardPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.billboard;

public interface BillBoardMarker {

}
