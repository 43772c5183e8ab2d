/*
 * Holds a gift time and a level as strings, read and written through plain accessors.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    private String gift_time;
    /**
     * level is a string, so a numeric compare needs parsing first.
     */
    private String level;

    public String getGift_time() {
        return gift_time;
    }

    public String getLevel() {
        return level;
    }

    public void setGift_time(String gift_time) {
        this.gift_time = gift_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
