/*
 * Payload for a check-in reply whose Data carries a single rewards string, which is null until
 * set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class CheckinResponse extends BaseResponse<CheckinResponse.Data>{
    public class Data {


        private String rewards;

        public String getRewards() {
            return rewards;
        }

        public void setRewards(String rewards) {
            this.rewards = rewards;
        }
    }
}
