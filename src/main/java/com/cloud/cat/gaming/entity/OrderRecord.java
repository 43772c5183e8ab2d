/*
 * Read-only wrapper that holds the user's orders as a list of OrderRecordInfo.
 */
package com.cloud.cat.gaming.entity;

import java.util.List;

/**
 * The list of the user's orders.
 */
public class OrderRecord {

    private List<OrderRecordInfo> record;

    public List<OrderRecordInfo> getRecord() {
        return record;
    }
}
