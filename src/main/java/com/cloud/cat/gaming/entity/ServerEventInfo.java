/*
 * Plain serializable holder that pairs an event name string with a CustomData payload, both
 * exposed through matching snake_case getters and setters with no validation.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class ServerEventInfo implements Serializable {

    private String event_name;
    private CustomData custom_data;

    public CustomData getCustom_data() {
        return custom_data;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setCustom_data(CustomData custom_data) {
        this.custom_data = custom_data;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

}
