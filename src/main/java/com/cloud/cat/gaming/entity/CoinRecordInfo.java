/*
 * A serializable record of one coin entry: user id, creation time, action code, description and
 * amount, each with a plain getter and setter.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class CoinRecordInfo implements Serializable {

    private String user_id;
    /**
     * create_time and number are ints and keep whatever value is set, with no range check.
     */
    private int create_time;
    /**
     * action is a bare int; this class maps it to no named actions.
     */
    private int action;
    private String description;
    private int number;

    public int getAction() {
        return action;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public int getNumber() {
        return number;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
