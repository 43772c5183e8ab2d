/*
 * Declares no members; PromotionPresenter implements it alongside its MVP base type.
 */
package com.cloud.cat.gaming.mvp.pay.promotion;

public interface PromotionMarker {
}
