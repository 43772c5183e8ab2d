/*
 * Callbacks through which the game-visual presenter delivers the result or error, along with the
 * HookInfo of the originating request.
 */
package com.cloud.cat.gaming.mvp.game.visual;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.GameVisualResponse;

public interface GameVisualView extends IMvpView {
    void showVisualSuccess(GameVisualResponse response, HookInfo hookInfo);
    void showVisualFailure(Throwable e, HookInfo hookInfo);
}
