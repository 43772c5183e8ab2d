/*
 * Payload of a user-info reply, kept in Data as plain fields: numeric uid and user level, a VIP
 * type string, subscription and store-limit flags, an invitation code, remaining time as both a
 * day count and a seconds value, and expiry and timestamp strings. No field is derived from
 * another here, so this class does not keep days_left and seconds_left in step.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class UserInfoResponse extends BaseResponse<UserInfoResponse.Data> {

    public class Data {

        private int uid;
        private int user_level;
        private String vip_type;
        /**
         * Boolean getters put the is prefix before the full field name, giving isIs_subscribe and
         * isGoogle_play_limit; both flags are false until set.
         */
        private boolean is_subscribe;
        private boolean google_play_limit;
        private String invitation_code;
        private int days_left;
        /**
         * Unlike days_left, seconds_left, expire_time and time_stamp are Strings, so callers must
         * parse them before any arithmetic; a missing value is null, not 0.
         */
        private String seconds_left;
        private String expire_time;
        private String time_stamp;

        public int getDays_left() {
            return days_left;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getSeconds_left() {
            return seconds_left;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public int getUid() {
            return uid;
        }

        public int getUser_level() {
            return user_level;
        }

        public String getVip_type() {
            return vip_type;
        }

        public boolean isGoogle_play_limit() {
            return google_play_limit;
        }

        public boolean isIs_subscribe() {
            return is_subscribe;
        }

        public void setDays_left(int days_left) {
            this.days_left = days_left;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setGoogle_play_limit(boolean google_play_limit) {
            this.google_play_limit = google_play_limit;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public void setIs_subscribe(boolean is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public void setSeconds_left(String seconds_left) {
            this.seconds_left = seconds_left;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }
    }
}
