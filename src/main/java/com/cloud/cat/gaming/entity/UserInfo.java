/*
 * Serializable bean holding a user's time, experience, level and VIP values, each kept as a String
 * exactly as set, plus an optional GiftInfo and a gift flag. No field is parsed, checked or
 * derived from another, so any numeric or date meaning must be handled by callers. Every String
 * getter returns null until its setter runs, and gift starts false.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String permanent_time;
    private String temporary_time;
    private String total_timer;
    private String user_exp;
    private String user_level;
    /**
     * Kept as text, so a days-left value is neither compared with the VIP start or end times nor
     * decremented here.
     */
    private String vip_days_left;
    private String vip_end_time;
    private String vip_start_time;
    /**
     * giftInfo and the gift boolean are set independently; nothing keeps gift true only when
     * giftInfo is non-null, so callers should check both.
     */
    private GiftInfo giftInfo;
    private boolean gift;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public String getPermanent_time() {
        return permanent_time;
    }

    public String getTemporary_time() {
        return temporary_time;
    }

    public String getTotal_timer() {
        return total_timer;
    }

    public String getUser_exp() {
        return user_exp;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getVip_days_left() {
        return vip_days_left;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setPermanent_time(String permanent_time) {
        this.permanent_time = permanent_time;
    }

    public void setTemporary_time(String temporary_time) {
        this.temporary_time = temporary_time;
    }

    public void setTotal_timer(String total_timer) {
        this.total_timer = total_timer;
    }

    public void setUser_exp(String user_exp) {
        this.user_exp = user_exp;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setVip_days_left(String vip_days_left) {
        this.vip_days_left = vip_days_left;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }
}
