/*
 * Read-only holder of one row of the message list. Its fields have no setters, so something
 * outside fills them by reflection, such as a JSON parser. is_read flags whether the message was
 * read.
 */
package com.cloud.cat.gaming.entity;

/**
 * One row of the message list. publish_time is in seconds.
 */
public class NotificationInfo {

    private int id;
    private String title;
    private String content;
    private long publish_time;
    private boolean is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public boolean isIs_read() {
        return is_read;
    }
}
