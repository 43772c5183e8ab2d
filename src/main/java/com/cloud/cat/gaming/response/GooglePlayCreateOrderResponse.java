/*
 * Payload for creating an order: the order id and a checkout URL, both strings, in a non-static
 * inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class GooglePlayCreateOrderResponse extends BaseResponse<GooglePlayCreateOrderResponse.Data>{
    public class Data {


        /**
         * Both strings stay null until a value is set.
         */
        private String orderId;
        private String checkoutURL;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCheckoutURL() {
            return checkoutURL;
        }

        public void setCheckoutURL(String checkoutURL) {
            this.checkoutURL = checkoutURL;
        }
    }
}
