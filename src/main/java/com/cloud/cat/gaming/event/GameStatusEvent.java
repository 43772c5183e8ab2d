/*
 * Event wrapping one GameResponse.Data instance given at construction; the reference is stored and
 * returned without copying, and the setter can swap it.
 */
package com.cloud.cat.gaming.event;

import com.cloud.cat.gaming.response.GameResponse;

public class GameStatusEvent {
    private GameResponse.Data gameResponseData;

    public GameStatusEvent(GameResponse.Data gameResponseData) {
        this.gameResponseData = gameResponseData;
    }

    public GameResponse.Data getGameResponseData() {
        return gameResponseData;
    }

    public void setGameResponseData(GameResponse.Data gameResponseData) {
        this.gameResponseData = gameResponseData;
    }
}
