/*
 * Callback pair for adding a game; only success also returns the caller's HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.add;

import com.cloud.cat.gaming.entity.HookInfo;

public interface GameAddListener<T> {
    void onSuccess(T resp, HookInfo info);
    void onFailure(Throwable e);
}
