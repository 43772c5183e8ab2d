package com.cloud.cat.gaming.mvp.hookcount;

import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.HookCountResponse;

import java.util.Map;

/**
 * Lets a HookCountView fetch hook counts. getHookCount registers this presenter as the listener of
 * the injected hookCountModel and starts the request. The params, force flag and HookInfo from the
 * call come back in onSuccess and go to showHookCount unchanged. onFailure receives only the
 * error, so the view cannot tell from it which call failed.
 */
public class HookCountPresenter extends MvpPresenter<HookCountView> implements HookCountContract, HookCountListener<HookCountResponse> {
    @MvpInject HookCountModel hookCountModel;

    public void getHookCount(Map<String, String> params, boolean force, HookInfo hookInfo) {
        hookCountModel.setListener(this);
        hookCountModel.getHookCount(params, force, hookInfo);
    }

    @Override
    public void onFailure(Throwable e) {
        getView().showHookCountFailure(e);
    }

    @Override
    public void onSuccess(HookCountResponse response,
                          Map<String, String> params, boolean force, HookInfo hookInfo) {
        getView().showHookCount(response, params, force, hookInfo);
    }
}
