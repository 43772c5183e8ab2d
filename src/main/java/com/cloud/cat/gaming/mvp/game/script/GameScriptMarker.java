/*
 * Empty marker interface implemented by GameScriptPresenter; it declares no methods.
 */
package com.cloud.cat.gaming.mvp.game.script;

public interface GameScriptMarker {
}
