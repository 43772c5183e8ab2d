/*
 * Sets itself as the injected model's listener and starts the add-and-start request. It then hands
 * the response or error, each with the caller's HookInfo, to the view.
 */
package com.cloud.cat.gaming.mvp.game.adtart;

import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.AddStartGameResponse;

public class AddStartGamePresenter extends MvpPresenter<AddStartGameView> implements AddStartGameMarker, AddStartGameListener<AddStartGameResponse> {

    @MvpInject
    AddStartGameModel model;

    @Override
    public void onSuccess(AddStartGameResponse resp, HookInfo info) {
        getView().showAddStartGameResponse(resp, info);
    }

    @Override
    public void onFailure(Throwable e, HookInfo info) {
        getView().showAddStartGameError(e, info);
    }

    public void addStartGame(String gamePkg, AirtestSetting airtestSetting, HookInfo info) {
        // Must come before the model call, because the model reports to whatever listener is
        // currently set.
        model.setListener(this);
        model.addStartGame(gamePkg, airtestSetting, info);
    }
}
