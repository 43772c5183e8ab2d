/*
 * Event naming a game by a short-name string set at construction; nothing validates it, and the
 * setter may replace it.
 */
package com.cloud.cat.gaming.event;

public class StopGameEvent {
    private String gameShortName;

    public StopGameEvent(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }
}
