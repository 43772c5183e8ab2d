/*
 * Connects the view to CheckUpdateModel. checkUpdate registers this presenter as the model's
 * listener before starting the request, and the result reaches the view as showUpdate or
 * showError.
 */
package com.cloud.cat.gaming.update.check;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.UpdateResponse;

public class CheckUpdatePresenter extends MvpPresenter<CheckUpdateView> implements CheckUpdateContract, HttpListener<UpdateResponse> {

    @MvpInject
    CheckUpdateModel model;

    public void checkUpdate() {
        model.setListener(this);
        model.checkUpdate();
    }

    @Override
    public void onFailure(Throwable t) {
        getView().showError(t);
    }

    @Override
    public void onSuccess(UpdateResponse response) {
        getView().showUpdate(response);
    }
}
