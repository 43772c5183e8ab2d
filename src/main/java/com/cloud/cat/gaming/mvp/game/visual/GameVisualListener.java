/*
 * Model callback that returns the result or error together with the HookInfo passed in with the
 * request.
 */
package com.cloud.cat.gaming.mvp.game.visual;

import com.cloud.cat.gaming.entity.HookInfo;

public interface GameVisualListener <T> {

    void onFailure(Throwable e, HookInfo hookInfo);
    void onSuccess(T t, HookInfo hookInfo);
}
