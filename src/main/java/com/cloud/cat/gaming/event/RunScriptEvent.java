/*
 * Event holding a game short-name string from its constructor; the value is not checked and the
 * setter can overwrite it.
 */
package com.cloud.cat.gaming.event;

public class RunScriptEvent {

    private String gameShortName;

    public RunScriptEvent(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }
}
