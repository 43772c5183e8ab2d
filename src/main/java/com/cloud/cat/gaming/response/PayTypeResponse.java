/*
 * Holds the payload of a pay-type reply: the nested Data carries one PlatinumEntity and one
 * PremiumEntity and is the type parameter of BaseResponse, so the wrapped payload is read as Data.
 * Either entity stays null until set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.PlatinumEntity;
import com.cloud.cat.gaming.entity.PremiumEntity;

public class PayTypeResponse extends BaseResponse<PayTypeResponse.Data> {

    public class Data {
        private PlatinumEntity platinum;
        private PremiumEntity premium;

        public PlatinumEntity getPlatinum() {
            return platinum;
        }

        public PremiumEntity getPremium() {
            return premium;
        }

        public void setPlatinum(PlatinumEntity platinum) {
            this.platinum = platinum;
        }

        public void setPremium(PremiumEntity premium) {
            this.premium = premium;
        }
    }
}
