/*
 * Fetches one notification's detail for whichever listener the presenter registered. It signs the
 * request with the current Unix time, calls the message-detail API with the signature, time and
 * id, and forwards the single success or failure to that listener.
 */
package com.cloud.cat.gaming.mvp.notification.detail;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.NotificationInfoResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

public class NotificationListDetailModel extends MvpModel<HttpListener<NotificationInfoResponse>> {

    public void getNotificationDetail(int id) {
        RequestSigner signer = RequestSigner.getInstance();
        long requestTime = signer.getUnixTime();
        // The map stays empty, so the signature is computed over the time alone, and the id
        // travels outside the signed parameters.
        TreeMap map = new TreeMap();
        String sign = signer.sign(map, requestTime);
        ApiServiceFactory.createApi().getMessageDetail(sign, requestTime, id)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<NotificationInfoResponse>() {
                    @Override
                    public void onSuccess(NotificationInfoResponse response) {
                        // getListener() must already be set, which the presenter does before each
                        // call.
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
