/*
 * Reply wrapper whose Data payload holds a single read-only float discount.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

/**
 * Answer of a promotion code check: the discount it gives.
 */
public class PromotionResponse extends BaseResponse<PromotionResponse.Data> {
    public class Data {
        private float discount;

        public float getDiscount() {
            return discount;
        }
    }
}
