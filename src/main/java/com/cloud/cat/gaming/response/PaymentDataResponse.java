/*
 * Payload type for a payment-data reply, whose Data holds a list of CountryListInfo entries; the
 * setter stores and the getter returns the same list reference, null until set.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.CountryListInfo;

import java.util.List;

public class PaymentDataResponse extends BaseResponse<PaymentDataResponse.Data> {

    public class Data {

        List<CountryListInfo> country_list;

        public List<CountryListInfo> getCountry_list() {
            return country_list;
        }

        public void setCountry_list(List<CountryListInfo> country_list) {
            this.country_list = country_list;
        }
    }
}
