/*
 * Lets a ScriptStopView stop the script running on a slot. stopScript makes this presenter the
 * injected model's listener and then fires the request. The reply or error is routed to the view's
 * stopScriptSuccess or stopScriptFailure.
 */
package com.cloud.cat.gaming.mvp.game.stopscript;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;

public class ScriptStopPresenter extends MvpPresenter<ScriptStopView> implements ScriptStopContract, HttpListener<BaseResponse> {
    @MvpInject ScriptStopModel model;

    @Override public void onFailure(Throwable e) {
        getView().stopScriptFailure(e);
    }

    @Override public void onSuccess(BaseResponse response) {
        getView().stopScriptSuccess(response);
    }

    public void stopScript(int slotId) {
        model.setListener(this);
        model.stopScript(slotId);
    }
}
