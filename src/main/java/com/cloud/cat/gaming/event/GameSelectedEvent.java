/*
 * Event holding a game short-name string passed to the constructor; it is stored unvalidated and
 * may be replaced later.
 */
package com.cloud.cat.gaming.event;

public class GameSelectedEvent {

    private String gameShortName;

    public GameSelectedEvent(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }
}
