/*
 * Reply wrapper whose BaseResponse payload is Data, a non-static inner class with a read-only
 * token and uid.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

/**
 * Answer of every login and of sign-up: the session token and the user id.
 */
public class LoginResponse extends BaseResponse<LoginResponse.Data> {
    public class Data {
        private String token;
        private String uid;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }
    }
}
