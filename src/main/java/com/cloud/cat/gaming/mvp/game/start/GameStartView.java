/*
 * Screen contract that shows a game start's response or error, each with the HookInfo it concerns.
 */
package com.cloud.cat.gaming.mvp.game.start;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;

public interface GameStartView extends IMvpView {

  void showStartSuccess(BaseResponse response, HookInfo info);

  void showStartFailure(Throwable throwable, HookInfo info);
}
