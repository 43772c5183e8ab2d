/*
 * Payload whose Data holds one int, discount_days, which reads 0 until a value is set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class ConvertUpgradeResponse extends BaseResponse<ConvertUpgradeResponse.Data>{
    public class Data {


        private int discount_days;

        public int getDiscount_days() {
            return discount_days;
        }

        public void setDiscount_days(int discount_days) {
            this.discount_days = discount_days;
        }
    }
}
