/*
 * Event without data; receivers can tell it apart only by its class.
 */
package com.cloud.cat.gaming.event;

public class DeleteGameDoneEvent {
    public DeleteGameDoneEvent() {
    }

}
