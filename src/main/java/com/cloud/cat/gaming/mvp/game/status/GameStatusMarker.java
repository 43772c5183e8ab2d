/*
 * Empty marker interface implemented by GameStatusPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.game.status;

public interface GameStatusMarker {
}
