/*
 * Payload of an order reply: Data keeps four strings (orderId, paypalOrderId, checkoutURL,
 * thirdPartyReply) behind plain getters and setters. Nothing is parsed, validated or combined
 * here; thirdPartyReply is kept as one unparsed string, and any field never set stays null.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class PayssionOrderResponse extends BaseResponse<PayssionOrderResponse.Data> {

    public class Data {
        private String orderId;
        private String paypalOrderId;
        private String checkoutURL;
        private String thirdPartyReply;

        public String getCheckoutURL() {
            return checkoutURL;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPaypalOrderId() {
            return paypalOrderId;
        }

        public String getThirdPartyReply() {
            return thirdPartyReply;
        }

        public void setCheckoutURL(String checkoutURL) {
            this.checkoutURL = checkoutURL;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPaypalOrderId(String paypalOrderId) {
            this.paypalOrderId = paypalOrderId;
        }

        public void setThirdPartyReply(String thirdPartyReply) {
            this.thirdPartyReply = thirdPartyReply;
        }
    }
}
