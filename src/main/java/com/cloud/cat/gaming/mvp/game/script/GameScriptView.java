/*
 * Screen contract that shows a script request's response or error, each with the HookInfo it
 * concerns.
 */
package com.cloud.cat.gaming.mvp.game.script;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface GameScriptView extends IMvpView {

  void showScriptSuccess(BaseResponse response, HookInfo info);

  void showScriptFailure(Throwable throwable, HookInfo info);
}
