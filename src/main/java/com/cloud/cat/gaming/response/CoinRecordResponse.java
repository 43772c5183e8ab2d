/*
 * Payload wrapping a list of CoinRecordInfo entries inside a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.CoinRecordInfo;

import java.util.List;

public class CoinRecordResponse extends BaseResponse<CoinRecordResponse.Data> {


    public class Data {
        /**
         * Null until set, so callers should not assume an empty list.
         */
        private List<CoinRecordInfo> record;

        public List<CoinRecordInfo> getRecord() {
            return record;
        }

        public void setRecord(List<CoinRecordInfo> record) {
            this.record = record;
        }
    }
}
