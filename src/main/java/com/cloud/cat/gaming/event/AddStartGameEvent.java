/*
 * Event that carries only the game's name, set once in the constructor.
 */
package com.cloud.cat.gaming.event;

/**
 * A game was added and started from the library.
 */
public class AddStartGameEvent {
    private String gameName;

    public AddStartGameEvent(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }
}
