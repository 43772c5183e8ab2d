/*
 * Empty marker interface with no members; PassionLocalPresenter implements it.
 */
package com.cloud.cat.gaming.mvp.pay.passion.local;

public interface PassionLocalMarker {

}
