/*
 * Empty marker interface that GameGainPresenter implements; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.game.gain;

public interface GameGainMarker {
}
