/*
 * Payload of a subscription-check reply: Data holds two flags, firstSub and paid, each read
 * through an is-getter and false until set, since Java booleans default to false.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class VerifyPayPalSubscriptionResponse extends BaseResponse<VerifyPayPalSubscriptionResponse.Data> {
    public class Data {
        private boolean firstSub;
        private boolean paid;

        public boolean isFirstSub() {
            return firstSub;
        }

        public boolean isPaid() {
            return paid;
        }

        public void setFirstSub(boolean firstSub) {
            this.firstSub = firstSub;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }
    }

}
