/*
 * Payload for the ad-lottery reply: whether a bonus was given, an int value and a bonus_key
 * string, all held in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class AdLotteryResponse extends BaseResponse<AdLotteryResponse.Data>{
    public class Data {


        private boolean bonus;
        private int value;
        /**
         * bonus_key is the only reference field here and stays null unless it is set.
         */
        private String bonus_key;

        public boolean isBonus() {
            return bonus;
        }

        public void setBonus(boolean bonus) {
            this.bonus = bonus;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getBonus_key() {
            return bonus_key;
        }

        public void setBonus_key(String bonus_key) {
            this.bonus_key = bonus_key;
        }
    }
}
