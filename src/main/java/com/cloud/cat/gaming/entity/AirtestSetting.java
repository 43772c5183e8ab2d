/*
 * Sorted map of setting keys to on/off choices. toString gives its Gson JSON, with the keys in
 * sorted order.
 */
package com.cloud.cat.gaming.entity;

import com.google.gson.Gson;

import java.util.TreeMap;

/**
 * The bot settings chosen, keyed by setting_key. Its text form, the JSON, is what the request
 * signature covers.
 */
public class AirtestSetting extends TreeMap<String, Boolean> {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
