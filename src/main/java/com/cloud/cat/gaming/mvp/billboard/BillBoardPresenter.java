/*
 * Presenter linking the billboard model to a BillBoardView. billBoard() registers this presenter
 * as the model's listener and starts the request, then relays the response or error to the view.
 */
package com.cloud.cat.gaming.mvp.billboard;

import com.cat.http.HttpListener;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.BillBoardResponse;

public class BillBoardPresenter extends MvpPresenter<BillBoardView> implements BillBoardMarker, HttpListener<BillBoardResponse> {

    @MvpInject
    BillBoardModel model;

    public void billBoard() {
        model.setListener(this);
        model.billBoard();
    }

    @Override
    public void onFailure(Throwable throwable) {
        getView().onBillBoardFailed(throwable);
    }

    @Override
    public void onSuccess(BillBoardResponse billBoardResponse) {
        getView().onBillBoardLoaded(billBoardResponse);
    }
}
