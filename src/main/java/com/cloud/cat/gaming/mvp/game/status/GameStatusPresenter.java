/*
 * Presenter that asks its injected model for the game status and passes the HttpListener callbacks
 * on to GameStatusView.
 */
package com.cloud.cat.gaming.mvp.game.status;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.GameResponse;

public class GameStatusPresenter extends MvpPresenter<GameStatusView>
    implements GameStatusMarker, HttpListener<GameResponse> {

  @MvpInject GameStatusModel model;

  public void gameStatus() {
    // Attached before each request, because the model reports to its current listener.
    model.setListener(this);
    model.gameStatus();
  }

  @Override public void onFailure(Throwable throwable) {
    getView().showStatusFailure(throwable);
  }

  @Override public void onSuccess(GameResponse data) {
    getView().showStatusSuccess(data);
  }
}
