/*
 * Carries one HookInfo supplied at construction; the field stays mutable and no null check is made
 * on it.
 */
package com.cloud.cat.gaming.event;

import com.cloud.cat.gaming.entity.HookInfo;

public class GamePlayGameStartEvent {

    private HookInfo hookInfo;

    public GamePlayGameStartEvent(HookInfo hookInfo) {
        this.hookInfo = hookInfo;
    }

    public HookInfo getHookInfo() {
        return hookInfo;
    }

    public void setHookInfo(HookInfo hookInfo) {
        this.hookInfo = hookInfo;
    }
}
