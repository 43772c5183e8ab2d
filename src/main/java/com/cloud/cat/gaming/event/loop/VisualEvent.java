/*
 * Event that carries the HookInfo whose game view should open, given in the constructor.
 */
package com.cloud.cat.gaming.event.loop;

import com.cloud.cat.gaming.entity.HookInfo;

/**
 * Opens the game view of a hook once its turn in the queue has come.
 */
public class VisualEvent {
    private HookInfo hookInfo;

    public VisualEvent(HookInfo hookInfo) {
        this.hookInfo = hookInfo;
    }

    public HookInfo getHookInfo() {
        return hookInfo;
    }
}
