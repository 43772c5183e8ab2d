/*
 * Payload for one hook's gains: the game short name, a HookGain object, the hook id, its time
 * length and a show flag, held in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookGain;

public class HookGainResponse extends BaseResponse<HookGainResponse.Data>{
    public class Data{

        private String game_short_name;
        private HookGain hook_gain;
        private int hook_id;
        /**
         * hook_id and hook_time_length are ints and show is a boolean, so unset values read 0 and
         * false.
         */
        private int hook_time_length;
        private boolean show;

        public String getGame_short_name() {
            return game_short_name;
        }

        public void setGame_short_name(String game_short_name) {
            this.game_short_name = game_short_name;
        }

        /**
         * These accessor names drop the underscore: getHookGain and setHookGain read and write
         * hook_gain.
         */
        public HookGain getHookGain() {
            return hook_gain;
        }

        public void setHookGain(HookGain hook_gain) {
            this.hook_gain = hook_gain;
        }

        public int getHook_id() {
            return hook_id;
        }

        public void setHook_id(int hook_id) {
            this.hook_id = hook_id;
        }

        public int getHook_time_length() {
            return hook_time_length;
        }

        public void setHook_time_length(int hook_time_length) {
            this.hook_time_length = hook_time_length;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

}
