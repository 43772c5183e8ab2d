/*
 * Payload of an upgrade reply: Data holds a checkout URL and an order id as plain strings, each
 * with a getter and setter and null until set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class UpgradeSubResponse extends BaseResponse<UpgradeSubResponse.Data> {

    public class Data {
        private String checkoutURL;
        private String orderId;

        public String getCheckoutURL() {
            return checkoutURL;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setCheckoutURL(String checkoutURL) {
            this.checkoutURL = checkoutURL;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
