/*
 * Fetches billboard data. billBoard() signs an empty parameter map with the current Unix time and
 * sends the signature and time through the API service with the shared scheduler setup. It then
 * forwards the success or failure result to the model's listener. BillBoardPresenter sets itself
 * as that listener just before each call.
 */
package com.cloud.cat.gaming.mvp.billboard;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.BillBoardResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

public class BillBoardModel extends MvpModel<HttpListener<BillBoardResponse>> {

    public void billBoard() {
        RequestSigner requestSigner = RequestSigner.getInstance();
        // The same t goes into the signature and into the request, so the signed time and the sent
        // time always match.
        long t = requestSigner.getUnixTime();
        // The TreeMap is empty because this request carries no parameters besides t.
        String sign = requestSigner.sign(new TreeMap<>(), t);
        ApiServiceFactory.createApi().getBillboard(sign, t).compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<BillBoardResponse>() {
            @Override
            public void onSuccess(BillBoardResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getListener().onFailure(throwable);
            }
        });
    }
}
