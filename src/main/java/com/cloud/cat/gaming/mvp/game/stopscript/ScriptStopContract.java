/*
 * Empty marker interface that the script-stop presenter implements.
 */
package com.cloud.cat.gaming.mvp.game.stopscript;

public interface ScriptStopContract {
}
