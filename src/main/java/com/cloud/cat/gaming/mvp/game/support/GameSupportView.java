/*
 * Callbacks through which the game-support presenter delivers the fetched game list or the error.
 */
package com.cloud.cat.gaming.mvp.game.support;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.GameListResponse;

public interface GameSupportView  extends IMvpView {

    void showSupportFailure(Throwable e);
    void showSupportList(GameListResponse response);
}
