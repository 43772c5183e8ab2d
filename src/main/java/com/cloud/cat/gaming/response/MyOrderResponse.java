/*
 * Payload with one OrderRecord and an int time in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.OrderRecord;

public class MyOrderResponse extends BaseResponse<MyOrderResponse.Data> {


    public class Data {
        private OrderRecord record;
        /**
         * When unset, time reads 0.
         */
        private int time;

        /**
         * The accessors are named getOrderRecord and setOrderRecord, but the field they handle is
         * named record.
         */
        public OrderRecord getOrderRecord() {
            return record;
        }

        public void setOrderRecord(OrderRecord record) {
            this.record = record;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
