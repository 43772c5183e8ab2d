/*
 * Presenter that launches a script request through its injected model and forwards the result or
 * error, each paired with its HookInfo, to GameScriptView.
 */
package com.cloud.cat.gaming.mvp.game.script;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class GameScriptPresenter extends MvpPresenter<GameScriptView>
    implements GameScriptMarker, GameScriptListener<BaseResponse> {
  @MvpInject GameScriptModel model;

  public void gameScript(int slotId, String language, AirtestSetting airtestSetting,
      HookInfo info) {
    // Set before the model call, because the model reads its listener only when the response
    // arrives.
    model.setListener(this);
    model.gameScript(slotId, language, airtestSetting, info);
  }

  @Override public void onSuccess(BaseResponse data, HookInfo info) {
    getView().showScriptSuccess(data, info);
  }

  @Override public void onFailure(Throwable t, HookInfo info) {
    getView().showScriptFailure(t, info);
  }
}
