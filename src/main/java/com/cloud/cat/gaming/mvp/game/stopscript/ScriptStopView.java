/*
 * Callbacks through which the script-stop presenter delivers the request's result or error.
 */
package com.cloud.cat.gaming.mvp.game.stopscript;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface ScriptStopView extends IMvpView {
    void stopScriptSuccess(BaseResponse response);
    void stopScriptFailure(Throwable e);
}
