/*
 * Payload holding cloudPhoneAddr in a static nested Data. Unlike most Data classes here, it needs
 * no enclosing response instance.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class DesktopResponse extends BaseResponse<DesktopResponse.Data> {

    public static class Data {

        private String cloudPhoneAddr;

        public String getCloudPhoneAddr() {
            return cloudPhoneAddr;
        }

        public void setCloudPhoneAddr(String addr) {
            this.cloudPhoneAddr = addr;
        }
    }

}
