/*
 * Payload for an invitation check: give_time and user_name, both kept as strings in a non-static
 * inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class InvitationVerifyResponse extends BaseResponse<InvitationVerifyResponse.Data>{
    public class Data{

        /**
         * give_time is a String, not a numeric time, so any parsing is left to callers.
         */
        private String give_time;
        private String user_name;

        public String getGive_time() {
            return give_time;
        }

        public void setGive_time(String give_time) {
            this.give_time = give_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
