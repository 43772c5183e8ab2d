/*
 * Sends the check-in request. checkin() signs an empty parameter map with the current Unix time
 * and sends the signature and time through the API service with the shared scheduler setup. It
 * then forwards the response or the failure to the model's listener. CheckinPresenter sets itself
 * as that listener just before each call.
 */
package com.cloud.cat.gaming.mvp.checkin;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.CheckinResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

public class CheckinModel extends MvpModel<HttpListener<CheckinResponse>> {

    public void checkin() {
        RequestSigner requestSigner = RequestSigner.getInstance();
        // The same t goes into the signature and into the request, so the signed time and the sent
        // time always match.
        long t = requestSigner.getUnixTime();
        // The TreeMap is empty because check-in sends no parameters besides t.
        String sign = requestSigner.sign(new TreeMap<>(), t);
        ApiServiceFactory.createApi().checkIn(sign, t).compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<CheckinResponse>() {
            @Override
            public void onSuccess(CheckinResponse response) {
                getListener().onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getListener().onFailure(throwable);
            }
        });
    }
}
