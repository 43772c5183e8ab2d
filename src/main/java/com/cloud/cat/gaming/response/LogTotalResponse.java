/*
 * Payload summarising a hook log. An inner non-static Data holds the icon, game short name, time
 * and three resource amounts as strings, plus hook_since and spend_time as longs, each with plain
 * accessors.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class LogTotalResponse extends BaseResponse<LogTotalResponse.Data>{
    public class Data{

        private String icon;
        private String gameShort;
        /**
         * time is a String, separate from the two long fields below.
         */
        private String time;
        /**
         * The resource amounts are kept as strings, so sorting or summing them needs parsing
         * first. Compared as text, "9" sorts after "10".
         */
        private String gold;
        private String elixir;
        private String dark_elixir;
        /**
         * Only these two fields are numeric; as primitive longs they read 0 when never set.
         */
        private long hook_since;
        private long spend_time;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGameShort() {
            return gameShort;
        }

        public void setGameShort(String gameShort) {
            this.gameShort = gameShort;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getElixir() {
            return elixir;
        }

        public void setElixir(String elixir) {
            this.elixir = elixir;
        }

        public String getDark_elixir() {
            return dark_elixir;
        }

        public void setDark_elixir(String dark_elixir) {
            this.dark_elixir = dark_elixir;
        }

        public long getHook_since() {
            return hook_since;
        }

        public void setHook_since(long hook_since) {
            this.hook_since = hook_since;
        }

        public long getSpend_time() {
            return spend_time;
        }

        public void setSpend_time(long spend_time) {
            this.spend_time = spend_time;
        }
    }
}
