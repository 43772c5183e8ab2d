/*
 * Payload for invite stats: inviteNum and reward, both strings, in a non-static inner Data.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class InviteFriendResponse extends BaseResponse<InviteFriendResponse.Data>{
    public class Data{
        /**
         * inviteNum is text, not an int, so callers must parse it before doing arithmetic.
         */
        private String inviteNum;
        private String reward;

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
