/*
 * Pairs a channel name with a package string; both stay null until their setters run.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

/**
 * 游戏支持渠道
 */
public class GameSupportChannel implements Serializable {
    private String channel_name;
    /**
     * pkg is stored as given, with no format check.
     */
    private String pkg;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
