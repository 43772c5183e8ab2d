/*
 * Lets a GameSupportView load the supported-game list for a category. getGameSupportList registers
 * this presenter as the injected model's listener before starting the request. The model's reply
 * then arrives in onSuccess, which calls showSupportList, or in onFailure, which calls
 * showSupportFailure.
 */
package com.cloud.cat.gaming.mvp.game.support;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.GameListResponse;

public class GameSupportPresenter extends MvpPresenter<GameSupportView> implements GameSupportContract, HttpListener<GameListResponse> {

    @MvpInject GameSupportModel model;

    public void getGameSupportList(String category){
        model.setListener(this);
        model.getGameSupportList(category);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showSupportFailure(e);
    }

    @Override
    public void onSuccess(GameListResponse response) {
        getView().showSupportList(response);
    }
}
