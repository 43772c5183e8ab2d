/*
 * Lets a StopGameView stop a game slot. stopGame registers this presenter as the injected model's
 * listener and starts the request. The result comes back through onSuccess or onFailure to the
 * view's matching method.
 */
package com.cloud.cat.gaming.mvp.game.stop;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class GameStopPresenter extends MvpPresenter<StopGameView> implements StopGameContract, HttpListener<BaseResponse> {
    @MvpInject GameStopModel model;

    @Override public void onFailure(Throwable e) {
        getView().showStopFailure(e);
    }

    @Override public void onSuccess(BaseResponse response) {
        getView().showStopSuccess(response);
    }

    public void stopGame(int slotId) {
        model.setListener(this);
        model.stopGame(slotId);
    }
}
