/*
 * Empty marker interface that the game-visual presenter implements.
 */
package com.cloud.cat.gaming.mvp.game.visual;

public interface GameVisualContract {
}
