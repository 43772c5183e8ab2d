/*
 * Screen contract for showing a hook-gain result together with its HookInfo, or the error that
 * ended the request.
 */
package com.cloud.cat.gaming.mvp.game.gain;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.HookGainResponse;

public interface GameGainView extends IMvpView {

  void showGainSuccess(HookGainResponse response, HookInfo info);

  void showGainFailure(Throwable throwable);
}
