/*
 * Sends a stop-script request for one slot and passes the server's reply to the listener set on
 * this model. The slot id is put into a sorted map that is signed with the current Unix time. It
 * is also put into a JSON body. The signature, timestamp and body are sent to the stop-script API
 * through the shared scheduler transformer. The listener is looked up only when the reply or error
 * comes back.
 */
package com.cloud.cat.gaming.mvp.game.stopscript;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class ScriptStopModel extends MvpModel<HttpListener<BaseResponse>> {

    public void stopScript(int slotId) {
        // Prepare request-sign
        final RequestSigner signer = RequestSigner.getInstance();
        final long timestamp = signer.getUnixTime();

        // A TreeMap sorts the keys, so the signed parameters come out in a fixed order.
        final Map<Object, Object> params = new TreeMap<>();
        params.put("slot_id", slotId);

        final String signature = signer.sign(params, timestamp);

        // Prepare request body
        final JsonRequestBuilder body = new JsonRequestBuilder();
        // Mirrors the signed map, so keep the two in step when adding fields.
        body.put("slot_id", slotId);

        // Call signature request
        ApiServiceFactory.createApi().stopScript(signature, timestamp, body.toRequestBody())
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<BaseResponse>() {
                    @Override public void onSuccess(BaseResponse t) {
                        getListener().onSuccess(t);
                    }

                    @Override public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
