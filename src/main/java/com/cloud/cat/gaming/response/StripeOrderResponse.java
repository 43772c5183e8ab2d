/*
 * Payload of an order reply whose Data holds two string identifiers, order_id and session_id, used
 * under their snake-case names by the getters and setters; both stay null until set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class StripeOrderResponse extends BaseResponse<StripeOrderResponse.Data> {

    public class Data {
        private String order_id;
        private String session_id;

        public String getOrder_id() {
            return order_id;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }
}
