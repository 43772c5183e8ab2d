/*
 * Payload for a billboard entry: content, publish_time and count, all strings, in a non-static
 * inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class BillBoardResponse extends BaseResponse<BillBoardResponse.Data>{
    public class Data {
        private String content;
        private String publish_time;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * This field is declared after its accessors, which is fine because Java resolves fields
         * regardless of order. So count is a String alongside content and publish_time.
         */
        private String count;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }
}
