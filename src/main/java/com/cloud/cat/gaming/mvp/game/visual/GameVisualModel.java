/*
 * Requests visual data for a slot in a given language. It hands the reply back together with the
 * caller's HookInfo. The slot id and language are written into a JSON body and into a sorted map,
 * and the map is signed with the current Unix time. The signature, timestamp and body are then
 * sent to the visual API. The HookInfo is not sent to the server; the callbacks capture it and
 * pass it to the listener on both success and failure.
 */
package com.cloud.cat.gaming.mvp.game.visual;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.GameVisualResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class GameVisualModel extends MvpModel<GameVisualListener<GameVisualResponse>> {

    public void visualGame(final int slotID, String language, final HookInfo hookInfo) {
        // Prepare request-sign
        final RequestSigner signer = RequestSigner.getInstance();
        final long timestamp = signer.getUnixTime();

        // Prepare request body
        final JsonRequestBuilder data = new JsonRequestBuilder();
        data.put("slot_id", slotID);
        data.put("language", language);
        // The body is built before the signed map, but the order does not matter; both hold the
        // same two fields.
        final RequestBody body = data.toRequestBody();

        // A TreeMap sorts the keys, so language is signed before slot_id.
        final Map<Object, Object> params = new TreeMap<>();
        params.put("slot_id", slotID);
        params.put("language", language);

        // Calculate signature
        final String signature = signer.sign(params, timestamp);

        // Call signature request
        ApiServiceFactory.createApi().getGameVisual(signature, timestamp, body)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<GameVisualResponse>() {
                    @Override public void onSuccess(GameVisualResponse t) {
                        // Returns the same HookInfo reference that was passed in, so the listener
                        // can tell which request this reply answers.
                        getListener().onSuccess(t, hookInfo);
                    }

                    @Override public void onFailure(Throwable e) {
                        getListener().onFailure(e, hookInfo);
                    }
                });
    }
}
