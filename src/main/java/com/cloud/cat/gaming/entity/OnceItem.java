/*
 * Read-only holder of one purchase option. It is Serializable, as ProductItem is, and it keeps the
 * price as whole cents in an int.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * One way to buy a plan: the product id, the price in cents and the unit it is sold by.
 */
public class OnceItem implements Serializable {

    private String id;
    private int price;
    private String unit;

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
