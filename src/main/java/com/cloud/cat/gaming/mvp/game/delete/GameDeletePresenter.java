/*
 * Starts a game deletion through the injected model and passes the view either the response with
 * its HookInfo or the bare error.
 */
package com.cloud.cat.gaming.mvp.game.delete;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class GameDeletePresenter extends MvpPresenter<GameDeleteView> implements GameDeleteMarker, GameDeleteListener<BaseResponse> {

    @MvpInject
    GameDeleteModel model;

    public void deleteGame(int slot, String pkg, HookInfo info) {
        // Set on each call, before the request, so replies come back to this presenter.
        model.setListener(this);
        model.deleteGame(slot, pkg, info);
    }

    @Override
    public void onSuccess(BaseResponse resp, HookInfo info) {
        getView().showDeleteGameResponse(resp, info);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showDeleteGameError(e);
    }
}
