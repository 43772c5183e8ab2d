/*
 * Payload combining one UserInfo and a list of HookInfo in a static nested Data, so Data can be
 * built without a GameResponse instance.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.UserInfo;

import java.util.List;

public class GameResponse extends BaseResponse<GameResponse.Data>{
    public static class Data {

        /**
         * Both references are null until set.
         */
        private UserInfo user_info;
        private List<HookInfo> hook_info;


        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public List<HookInfo> getHook_info() {
            return hook_info;
        }

        public void setHook_info(List<HookInfo> hook_info) {
            this.hook_info = hook_info;
        }

    }
}
