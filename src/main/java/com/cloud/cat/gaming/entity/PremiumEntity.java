/*
 * Holds a description string and a list of ProductItem entries, with the same shape as
 * PlatinumEntity.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;
import java.util.List;

public class PremiumEntity implements Serializable {

    private String desc;
    /**
     * list is kept by reference and is null until setList runs.
     */
    private List<ProductItem> list;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ProductItem> getList() {
        return list;
    }

    public void setList(List<ProductItem> list) {
        this.list = list;
    }
}
