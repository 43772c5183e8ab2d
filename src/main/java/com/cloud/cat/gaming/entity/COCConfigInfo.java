/*
 * A serializable holder for one configurable option: a colour and a grey icon, display text, a
 * setting string, an int type and a game short name, plus a selection flag. Each field has its own
 * accessor with no checks.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class COCConfigInfo implements Serializable {

    private String gameShortName;

    /**
     * select starts false; setSelect writes it and isSelect reads it back.
     */
    private boolean select;

    /**
     * The two icon fields are independent strings, and this class never chooses between them based
     * on select.
     */
    private String icon_colour;

    private String icon_grey;

    private String setting;

    private String text;

    private int type;

    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    public String getIcon_colour() {
        return icon_colour;
    }

    public void setIcon_colour(String icon_colour) {
        this.icon_colour = icon_colour;
    }

    public String getIcon_grey() {
        return icon_grey;
    }

    public void setIcon_grey(String icon_grey) {
        this.icon_grey = icon_grey;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }
}
