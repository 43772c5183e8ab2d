/*
 * Presenter that requests the game list through its injected model and routes the model's
 * HttpListener callbacks to GameListView.
 */
package com.cloud.cat.gaming.mvp.game.list;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.GameListResponse;

public class GameListPresenter extends MvpPresenter<GameListView>
    implements GameListMarker, HttpListener<GameListResponse> {

  @MvpInject GameListModel model;

  public void getGameList() {
    // Attaches itself before each request, because the model reports to whatever listener is set
    // when the response arrives.
    model.setListener(this);
    model.getGameList();
  }

  @Override public void onSuccess(GameListResponse data) {
    getView().getGameListSuccess(data);
  }

  @Override public void onFailure(Throwable throwable) {
    getView().getGameListFailure(throwable);
  }
}
