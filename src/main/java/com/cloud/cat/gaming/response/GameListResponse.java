/*
 * Payload for a game list: a VIP flag and a list of HookInfo records inside a non-static inner
 * Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;

import java.util.List;

public class GameListResponse extends BaseResponse<GameListResponse.Data> {
    public class Data {


        private boolean is_vip;
        private List<HookInfo> records;

        public List<HookInfo> getRecords() {
            return records;
        }

        public void setRecords(List<HookInfo> records) {
            this.records = records;
        }

        /**
         * The getter for is_vip is named isIs_vip; it returns false until the flag is set.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }
    }
}
