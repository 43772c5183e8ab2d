/*
 * Empty marker interface that the stop-game presenter implements.
 */
package com.cloud.cat.gaming.mvp.game.stop;

public interface StopGameContract {
}
