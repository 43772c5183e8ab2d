/*
 * Reply whose payload Data holds one message's image, title, content and publish time, all
 * read-only. Unlike NotificationInfo it carries img, and it has no id and no read flag.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

/**
 * One message in full. publish_time is in seconds.
 */
public class NotificationInfoResponse extends BaseResponse<NotificationInfoResponse.Data> {
    public class Data {
        private String img;
        private String title;
        private String content;
        private long publish_time;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getPublish_time() {
            return publish_time;
        }
    }
}
