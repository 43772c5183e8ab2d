/*
 * Payload holding a list of BannerEntity records in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.BannerEntity;

import java.util.List;

public class BannerResponse extends BaseResponse<BannerResponse.Data>{
    public class Data {
        /**
         * Package-private field; it stays null, not empty, until set.
         */
        List<BannerEntity> record;

        public List<BannerEntity> getRecord() {
            return record;
        }

        public void setRecord(List<BannerEntity> record) {
            this.record = record;
        }
    }
}
