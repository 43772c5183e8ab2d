/*
 * A serializable payment option that CountryListInfo groups by country. It holds label texts,
 * prices both as numbers and as strings, icons, a selection flag, a section position, and routing
 * values such as pay method, pm_id, order type, channel and platform. The accessors have no logic,
 * so callers must keep paired fields in step.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * 支付方式信息
 */
public class PaymentItemInfo implements Serializable {


    /**
     * 第一排左边的标签内容
     */
    private String text1;
    /**
     * 第二排左边的标签内容
     */
    private String text2;

    /**
     * 第一排右边的标签内容
     */
    private double priceDouble;
    /**
     * 第二排右边的标签内容
     */
    private double promoPriceFloat;

    /**
     * 第一排右边的标签内容
     */
    private String price;
    /**
     * 第二排右边的标签内容
     */
    private String promoPrice;

    /**
     * localDrawable is an int held apart from the string icon; nothing here picks between them,
     * and it reads 0 when unset.
     */
    private int localDrawable;
    /**
     * 是否被选中
     */
    private boolean isSelected = false;

    /**
     * 在分组中的位置，0首个，-1尾部，其他中间
     */
    private int section;

    /**
     * 国家
     */
    private String country;
    /**
     * 支付方式
     */
    private String payMethod;

    private String name;
    /**
     * pm_id is an id string, the same field name PayssionPayInfo uses, and it stays null until
     * set.
     */
    private String pm_id;

    private String icon;
    private String order_type;
    /**
     * "FAST": 1,
     * "SLOW": 2
     */
    private String channel;
    /**
     * ORDER,WECHAT
     */
    private String paymentFlatform;

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getIcon() {
        return icon;
    }

    public int getLocalDrawable() {
        return localDrawable;
    }

    public String getName() {
        return name;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPaymentFlatform() {
        return paymentFlatform;
    }

    public String getPm_id() {
        return pm_id;
    }

    public String getPrice() {
        return price;
    }

    /**
     * priceDouble and price are set separately, so the number and its text can disagree unless the
     * caller sets both.
     */
    public double getPriceDouble() {
        return priceDouble;
    }

    public String getPromoPrice() {
        return promoPrice;
    }

    /**
     * promoPriceFloat is a double that is not derived from the string promoPrice; each is set on
     * its own.
     */
    public double getPromoPriceFloat() {
        return promoPriceFloat;
    }

    /**
     * Returns whatever int was set, with no range check; an unset item reads 0 and so counts as
     * first in its group.
     */
    public int getSection() {
        return section;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    /**
     * isSelected starts false; setSelected does not clear the flag on other items, so keeping a
     * single choice per group is up to the caller.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLocalDrawable(int localDrawable) {
        this.localDrawable = localDrawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPaymentFlatform(String paymentFlatform) {
        this.paymentFlatform = paymentFlatform;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDouble(double priceDouble) {
        this.priceDouble = priceDouble;
    }

    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setPromoPriceFloat(double promoPriceFloat) {
        this.promoPriceFloat = promoPriceFloat;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
