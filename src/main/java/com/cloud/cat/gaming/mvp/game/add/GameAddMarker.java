/*
 * Empty interface with no methods, implemented by GameAddPresenter.
 */
package com.cloud.cat.gaming.mvp.game.add;

public interface GameAddMarker {
}
