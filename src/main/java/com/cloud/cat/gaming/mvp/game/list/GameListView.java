/*
 * Screen contract that receives the fetched game list or the error from the list request.
 */
package com.cloud.cat.gaming.mvp.game.list;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.GameListResponse;

public interface GameListView extends IMvpView {

  void getGameListSuccess(GameListResponse response);

  void getGameListFailure(Throwable throwable);
}
