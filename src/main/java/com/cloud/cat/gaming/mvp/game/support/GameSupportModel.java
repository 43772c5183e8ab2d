/*
 * Fetches the list of supported games for a category and passes the reply to the listener set on
 * this model. The request is signed with the current Unix time over an empty parameter map, and
 * the category is passed to the API separately. Success and failure are both relayed through the
 * shared scheduler transformer to the listener's matching method.
 */
package com.cloud.cat.gaming.mvp.game.support;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.GameListResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class GameSupportModel extends MvpModel<HttpListener<GameListResponse>> {

    public void getGameSupportList(String category) {

        final RequestSigner signer = RequestSigner.getInstance();

        final long timestamp = signer.getUnixTime();
        // Stays empty, so the category is sent to the API but is not part of the signed
        // parameters.
        final Map<Object, Object> params = new TreeMap<>();
        final String signature = signer.sign(params, timestamp);

        ApiServiceFactory.createApi().getSupportedGames(signature, timestamp, category)
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new DefaultApiCallback<GameListResponse>() {
                    @Override public void onSuccess(GameListResponse t) {
                        getListener().onSuccess(t);
                    }

                    @Override public void onFailure(Throwable e) {
                        getListener().onFailure(e);
                    }
                });
    }
}
