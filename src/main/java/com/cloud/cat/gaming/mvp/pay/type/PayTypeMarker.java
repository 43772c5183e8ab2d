/*
 * Declares no members; PayTypePresenter implements it alongside its MVP base type.
 */
package com.cloud.cat.gaming.mvp.pay.type;

public interface PayTypeMarker {
}
