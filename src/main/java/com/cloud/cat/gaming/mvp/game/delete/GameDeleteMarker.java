/*
 * Empty interface with no methods, implemented by GameDeletePresenter.
 */
package com.cloud.cat.gaming.mvp.game.delete;

public interface GameDeleteMarker {
}
