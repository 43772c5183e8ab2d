/*
 * Callbacks through which the stop-game presenter delivers the stop request's result or error.
 */
package com.cloud.cat.gaming.mvp.game.stop;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface StopGameView extends IMvpView {
    void showStopSuccess(BaseResponse response);
    void showStopFailure(Throwable e);
}
