/*
 * Empty marker interface implemented by GameListPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.game.list;

public interface GameListMarker {
}
