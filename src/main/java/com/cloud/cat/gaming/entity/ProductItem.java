/*
 * Store plan that keeps both purchase options, once and subscription, as read-only OnceItem
 * values. type, price, unit, productId and daysLeft have setters, so the option chosen can be
 * written into the item itself.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * A plan of the store. It can be bought once or as a subscription; price, unit and productId hold
 * the way chosen. type 3 is a conversion of the days left.
 */
public class ProductItem implements Serializable {

    private String name;
    private String desc;
    private int type;
    private OnceItem once;
    private OnceItem subscription;
    private int price;
    private String unit;
    private String productId;
    private int daysLeft;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OnceItem getOnce() {
        return once;
    }

    public OnceItem getSubscription() {
        return subscription;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Holds the chosen option's price, so it is in cents like OnceItem.price.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * The product id of the chosen option, either once or subscription, written next to its price
     * and unit.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    /**
     * Only meaningful for the type 3 conversion; it stays 0 unless something sets it.
     */
    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }
}
