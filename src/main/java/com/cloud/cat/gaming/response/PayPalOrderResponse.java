/*
 * Payload for a PayPal order: the order id, the PayPal order id, a checkout URL and a third-party
 * reply string, in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class PayPalOrderResponse extends BaseResponse<PayPalOrderResponse.Data>{
    public class Data {

        /**
         * orderId and paypalOrderId are separate fields, so the two identifiers are kept apart.
         */
        private String orderId;
        private String paypalOrderId;
        private String checkoutURL;
        /**
         * thirdPartyReply is held as a raw string, and its accessors come first in the class.
         */
        private String thirdPartyReply;

        public String getThirdPartyReply() {
            return thirdPartyReply;
        }

        public void setThirdPartyReply(String thirdPartyReply) {
            this.thirdPartyReply = thirdPartyReply;
        }
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPaypalOrderId() {
            return paypalOrderId;
        }

        public void setPaypalOrderId(String paypalOrderId) {
            this.paypalOrderId = paypalOrderId;
        }

        public String getCheckoutURL() {
            return checkoutURL;
        }

        public void setCheckoutURL(String checkoutURL) {
            this.checkoutURL = checkoutURL;
        }
    }
}
