/*
 * Callback pair for deleting a game; only success returns the caller's HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.delete;

import com.cloud.cat.gaming.entity.HookInfo;

public interface GameDeleteListener<T> {
    void onSuccess(T resp, HookInfo info);
    void onFailure(Throwable e);
}
