package com.cloud.cat.gaming.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a country string with the PaymentItemInfo entries offered under it, keeping the list by
 * reference as it was set.
 */
public class CountryListInfo implements Serializable {

    private String country;
    /**
     * items stays null until setItems is called.
     */
    private List<PaymentItemInfo> items;


    public String getCountry() {
        return country;
    }

    public List<PaymentItemInfo> getItems() {
        return items;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setItems(List<PaymentItemInfo> items) {
        this.items = items;
    }


}
