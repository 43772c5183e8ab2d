/*
 * Read-only, Serializable holder of a bought product's name and VIP level, with no setters.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * The product an order bought: its name and VIP level (1 or 2).
 */
public class ProductInfo implements Serializable {

    private String name;
    private int vip_level;

    public String getName() {
        return name;
    }

    public int getVip_level() {
        return vip_level;
    }
}
