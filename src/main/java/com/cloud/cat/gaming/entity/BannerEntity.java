/*
 * A serializable record for one banner entry with a picture, a link, a click mode and an info
 * section made of title, body, image and time, which also acts as an XBanner item through
 * BaseBannerInfo. Each field has a plain getter and setter, and every field starts as 0 or null
 * until it is set.
 */
package com.cloud.cat.gaming.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;

public class BannerEntity implements Serializable, BaseBannerInfo {

    /**
     * click_type is kept as a raw int; nothing in this class checks or maps its values.
     */
    private int click_type;
    private int id;
    /**
     * img is the one field the banner interface exposes, through getXBannerUrl below.
     */
    private String img;
    private String info_body;
    private String info_img;
    private String info_time;
    private String info_title;
    private String link;

    public int getClick_type() {
        return click_type;
    }

    public void setClick_type(int click_type) {
        this.click_type = click_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo_body() {
        return info_body;
    }

    public void setInfo_body(String info_body) {
        this.info_body = info_body;
    }

    public String getInfo_img() {
        return info_img;
    }

    public void setInfo_img(String info_img) {
        this.info_img = info_img;
    }

    public String getInfo_time() {
        return info_time;
    }

    public void setInfo_time(String info_time) {
        this.info_time = info_time;
    }

    public String getInfo_title() {
        return info_title;
    }

    public void setInfo_title(String info_title) {
        this.info_title = info_title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns img. It is null until setImg is called.
     */
    @Override
    public String getXBannerUrl() {
        return img;
    }

    /**
     * The banner title is null for every instance, whatever info_title holds.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }

}
