/*
 * Event whose single flag, set in the constructor, tells whether the queue wait succeeded.
 */
package com.cloud.cat.gaming.event;

/**
 * The wait in the server queue is over.
 */
public class DisConnectedServiceEvent {
    private boolean success;

    public DisConnectedServiceEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
