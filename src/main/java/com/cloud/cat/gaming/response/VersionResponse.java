/*
 * Payload of a version reply: Data pairs a version string with an integer version_code; the two
 * are stored independently, so nothing here checks that they agree.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class VersionResponse extends BaseResponse<VersionResponse.Data> {

    public class Data {

        private String version;

        private int version_code;

        public String getVersion() {
            return version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }
    }
}
