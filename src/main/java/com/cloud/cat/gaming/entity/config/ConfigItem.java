/*
 * Serializable description of one configurable option: display name and desc, coloured and grey
 * icon strings, a setting_key, and three flags for selection, locked selection and limited trial.
 * Values are stored exactly as set; nothing here ties lock_select to select or checks setting_key,
 * so callers must enforce such rules.
 */
package com.cloud.cat.gaming.entity.config;

import java.io.Serializable;

public class ConfigItem implements Serializable {

    private String desc;
    private String icon_colour;
    private String icon_grey;
    private boolean limited_trial;
    private boolean lock_select;
    private String name;
    /**
     * Plain string with no check for emptiness or for uniqueness across items in a list.
     */
    private String setting_key;
    /**
     * Like the other boolean fields, this is false until set, so an item reads as unselected by
     * default.
     */
    private boolean select;

    public String getDesc() {
        return desc;
    }

    public String getIcon_colour() {
        return icon_colour;
    }

    public String getIcon_grey() {
        return icon_grey;
    }

    public String getName() {
        return name;
    }

    public String getSetting_key() {
        return setting_key;
    }

    public boolean isLimited_trial() {
        return limited_trial;
    }

    public boolean isLock_select() {
        return lock_select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_colour(String icon_colour) {
        this.icon_colour = icon_colour;
    }

    public void setIcon_grey(String icon_grey) {
        this.icon_grey = icon_grey;
    }

    public void setLimited_trial(boolean limited_trial) {
        this.limited_trial = limited_trial;
    }

    public void setLock_select(boolean lock_select) {
        this.lock_select = lock_select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSetting_key(String setting_key) {
        this.setting_key = setting_key;
    }
}
