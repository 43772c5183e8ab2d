/*
 * Screen contract that receives the game status response or the error from the status request.
 */
package com.cloud.cat.gaming.mvp.game.status;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.GameResponse;

public interface GameStatusView extends IMvpView {

  void showStatusSuccess(GameResponse response);

  void showStatusFailure(Throwable throwable);
}
