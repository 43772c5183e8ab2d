/*
 * Presenter that starts a game through its injected model and forwards the result or error, each
 * with its HookInfo, to GameStartView.
 */
package com.cloud.cat.gaming.mvp.game.start;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class GameStartPresenter extends MvpPresenter<GameStartView>
    implements GameStartMarker, GameStartListener<BaseResponse> {
  @MvpInject GameStartModel model;

  public void gameStart(int slotId, String language, AirtestSetting airtestSetting, HookInfo info) {
    // Registers itself first, because the model delivers both outcomes to whatever listener is set
    // when the response arrives.
    model.setListener(this);
    model.gameStart(slotId, language, airtestSetting, info);
  }

  @Override public void onSuccess(BaseResponse data, HookInfo info) {
    getView().showStartSuccess(data, info);
  }

  @Override public void onFailure(Throwable t, HookInfo info) {
    getView().showStartFailure(t, info);
  }
}
