/*
 * Empty marker interface implemented by GameStartPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.game.start;

public interface GameStartMarker {
}
