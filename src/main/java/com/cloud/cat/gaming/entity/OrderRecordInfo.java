/*
 * A serializable record of one order. It holds the amount both as an int and as a string, a count,
 * the pay time as a string beside an int time, the product id and type, and a ProductInfo
 * reference.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class OrderRecordInfo implements Serializable {

    /**
     * amount and amountInStr are set separately; changing one leaves the other as it was, so
     * callers must keep them in step.
     */
    private int amount;
    private String amountInStr;
    private int number;
    /**
     * payTime and time are independent too: one is a string and one an int, and this class
     * converts neither into the other.
     */
    private String payTime;
    private ProductInfo product;
    private String productId;
    private String productType;
    private int time;

    public int getAmount() {
        return amount;
    }

    public String getAmountInStr() {
        return amountInStr;
    }

    public int getNumber() {
        return number;
    }

    public String getPayTime() {
        return payTime;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public int getTime() {
        return time;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAmountInStr(String amountInStr) {
        this.amountInStr = amountInStr;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setProduct(ProductInfo product) {
        this.product = product;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
