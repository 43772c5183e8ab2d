/*
 * Serializable group of battle-option ConfigItem entries under a type string; the setter keeps the
 * caller's list reference and the getter returns it as is.
 */
package com.cloud.cat.gaming.entity.config;

import java.io.Serializable;
import java.util.List;

public class BattleOptions implements Serializable {

    private String type;
    private List<ConfigItem> items;

    public List<ConfigItem> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }

    public void setItems(List<ConfigItem> items) {
        this.items = items;
    }

    public void setType(String type) {
        this.type = type;
    }

}
