/*
 * Event that carries one outcome string, set in the constructor and never changed.
 */
package com.cloud.cat.gaming.event;

/**
 * Result of a PayPal checkout; the type names the outcome.
 */
public class PayPalEvent {
    private String type;

    public PayPalEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
