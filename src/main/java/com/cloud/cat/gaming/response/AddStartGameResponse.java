/*
 * Payload returned when a game start is added. It holds two strings, android_instance_id and
 * coordinator_host, in a non-static inner Data with plain getters and setters.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class AddStartGameResponse extends BaseResponse<AddStartGameResponse.Data>{
    public class Data {


        /**
         * Both fields are null until filled.
         */
        private String android_instance_id;
        private String coordinator_host;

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
    }
}
