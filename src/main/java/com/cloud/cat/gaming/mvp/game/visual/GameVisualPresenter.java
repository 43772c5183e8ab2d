/*
 * Lets a GameVisualView request visual data for a slot. visualGame registers this presenter as the
 * injected model's listener and passes the slot, language and HookInfo to it. The model's
 * callbacks return that HookInfo with the result or error, and the presenter forwards both to the
 * view.
 */
package com.cloud.cat.gaming.mvp.game.visual;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.GameVisualResponse;

public class GameVisualPresenter extends MvpPresenter<GameVisualView> implements GameVisualContract, GameVisualListener<GameVisualResponse> {
    @MvpInject GameVisualModel model;

    @Override
    public void onFailure(Throwable e, HookInfo hookInfo) {
        getView().showVisualFailure(e, hookInfo);
    }

    @Override
    public void onSuccess(GameVisualResponse response, HookInfo hookInfo) {
        getView().showVisualSuccess(response, hookInfo);
    }

    public void visualGame(int slotId, String language, HookInfo hookInfo) {
        model.setListener(this);
        model.visualGame(slotId, language, hookInfo);
    }
}
