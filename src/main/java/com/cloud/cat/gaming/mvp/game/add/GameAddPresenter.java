/*
 * Asks the injected model to add a game package and passes the result, together with the HookInfo
 * given at the start, to the view.
 */
package com.cloud.cat.gaming.mvp.game.add;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class GameAddPresenter extends MvpPresenter<GameAddView> implements GameAddMarker, GameAddListener<BaseResponse> {

    @MvpInject
    GameAddModel model;

    @Override
    public void onSuccess(BaseResponse resp, HookInfo info) {
        getView().showAddGameResponse(resp, info);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showAddGameError(e);
    }

    public void addGame(String gamePkg, HookInfo info) {
        // Registered on each call so this presenter receives the model's callbacks for the
        // request.
        model.setListener(this);
        model.addGame(gamePkg, info);
    }
}
