/*
 * Callbacks the promotion presenter invokes: showPromotion with a verified code's response,
 * showPromotionError on failure.
 */
package com.cloud.cat.gaming.mvp.pay.promotion;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.PromotionResponse;

public interface PromotionView extends IMvpView {
    void showPromotion(PromotionResponse response);

    void showPromotionError(Throwable t);
}
