/*
 * Empty marker interface that the game-support presenter implements.
 */
package com.cloud.cat.gaming.mvp.game.support;

public interface GameSupportContract {
}
