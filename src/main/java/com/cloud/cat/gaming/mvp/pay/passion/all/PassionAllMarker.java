/*
 * Empty marker interface with no members; PassionAllPresenter implements it.
 */
package com.cloud.cat.gaming.mvp.pay.passion.all;

public interface PassionAllMarker {

}
