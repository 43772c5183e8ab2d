/*
 * Payload for a game-visual reply: android_instance_id, coordinator_host and an is_hooking flag in
 * a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class GameVisualResponse extends BaseResponse<GameVisualResponse.Data>{
    public class Data {


        /**
         * These fields are package-private, so classes in the response package can read them
         * directly and bypass the accessors.
         */
        String android_instance_id;
        String coordinator_host;
        boolean is_hooking;

        public String getAndroid_instance_id() {
            return android_instance_id;
        }

        public void setAndroid_instance_id(String android_instance_id) {
            this.android_instance_id = android_instance_id;
        }

        public String getCoordinator_host() {
            return coordinator_host;
        }

        public void setCoordinator_host(String coordinator_host) {
            this.coordinator_host = coordinator_host;
        }

        /**
         * isHooking and setHooking read and write is_hooking.
         */
        public boolean isHooking() {
            return is_hooking;
        }

        public void setHooking(boolean is_hooking) {
            this.is_hooking = is_hooking;
        }
    }
}
