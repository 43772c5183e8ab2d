/*
 * Event with one flag, set at construction, that tells the queue service how its wait ended.
 */
package com.cloud.cat.gaming.event;

/**
 * Ends the queue service's wait; false means the user quit.
 */
public class LootForServerServiceEvent {
    private boolean success;

    public LootForServerServiceEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
