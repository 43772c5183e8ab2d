/*
 * Pairs an int image resource with a pm_id string, the same id field that PaymentItemInfo carries.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class PayssionPayInfo implements Serializable {

    /**
     * imgResource is 0 until it is set.
     */
    private int imgResource;
    private String pm_id;

    public int getImgResource() {
        return imgResource;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }
}
