/*
 * Presenter that starts a hook gain through its injected model and forwards the model's success or
 * failure to the attached GameGainView.
 */
package com.cloud.cat.gaming.mvp.game.gain;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.HookGainResponse;

public class GameGainPresenter extends MvpPresenter<GameGainView>
    implements GameGainMarker, GameGainListener<HookGainResponse> {

  @MvpInject GameGainModel model;

  public void gameGain(int hookId, HookInfo info) {
    // Registers itself as the model's listener before each request so the model's callbacks come
    // back to this presenter.
    model.setListener(this);
    model.gameGain(hookId, info);
  }

  @Override public void onSuccess(HookGainResponse data, HookInfo info) {
    getView().showGainSuccess(data, info);
  }

  @Override public void onFailure(Throwable throwable) {
    getView().showGainFailure(throwable);
  }
}
