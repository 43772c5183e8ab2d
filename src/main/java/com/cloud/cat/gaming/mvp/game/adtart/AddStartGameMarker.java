/*
 * Empty interface with no methods, implemented by AddStartGamePresenter.
 */
package com.cloud.cat.gaming.mvp.game.adtart;

public interface AddStartGameMarker {
}
