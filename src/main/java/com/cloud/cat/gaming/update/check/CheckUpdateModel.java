/*
 * Fetches update information from the server and passes the result to the listener set on this
 * model. checkUpdate signs an empty parameter map with the current Unix time and sends the
 * signature and time to the checkUpdate API. The outcome is forwarded to getListener() as
 * onSuccess or onFailure, so setListener must be called before checkUpdate.
 */
package com.cloud.cat.gaming.update.check;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.UpdateResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.TreeMap;

public class CheckUpdateModel extends MvpModel<HttpListener<UpdateResponse>> {

    //检查app更新
    public void checkUpdate() {
        final RequestSigner signer = RequestSigner.getInstance();
        final long ts = signer.getUnixTime();
        final String signature = signer.sign(new TreeMap(), ts);
        ApiServiceFactory.createApi().checkUpdate(signature, ts)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateResponse response) {
                        getListener().onSuccess(response);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        getListener().onFailure(t);
                    }
                });
    }
}
