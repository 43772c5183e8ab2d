/*
 * Payload for the notification list: NotificationInfo messages plus an unread_num counter, held in
 * a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.NotificationInfo;

import java.util.List;

public class NotificationListResponse extends BaseResponse<NotificationListResponse.Data>{


    public class Data {
        private List<NotificationInfo> messages;
        /**
         * unread_num is stored on its own and is not derived from messages, so the two can differ.
         */
        private int unread_num;

        public List<NotificationInfo> getMessages() {
            return messages;
        }

        public void setMessages(List<NotificationInfo> messages) {
            this.messages = messages;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }
}
