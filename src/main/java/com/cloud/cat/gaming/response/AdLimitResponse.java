/*
 * Payload type for the ad-limit reply: a BaseResponse carrying an inner Data with limit,
 * count_down, an enabled flag and time_now.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class AdLimitResponse extends BaseResponse<AdLimitResponse.Data>{
    /**
     * Non-static inner class, so each Data instance belongs to an enclosing AdLimitResponse
     * instance.
     */
    public class Data {


        private int limit;
        private int count_down;
        private boolean is_enabled;
        /**
         * time_now is a long, while limit and count_down are ints.
         */
        private long time_now;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public boolean is_enabled() {
            return is_enabled;
        }

        public void set_enabled(boolean is_enabled) {
            this.is_enabled = is_enabled;
        }

        public long getTime_now() {
            return time_now;
        }

        public void setTime_now(long time_now) {
            this.time_now = time_now;
        }
    }
}
