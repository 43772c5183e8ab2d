/*
 * Adds a game package on the server with a signed request. The package is signed together with a
 * timestamp and sent as a JSON body. The response and the caller's HookInfo then go to the
 * listener set by GameAddPresenter.
 */
package com.cloud.cat.gaming.mvp.game.add;

import com.cat.http.BaseResponse;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class GameAddModel extends MvpModel<GameAddListener<BaseResponse>> {

    public void addGame(String gamePkg, HookInfo info) {
        RequestSigner signer = RequestSigner.getInstance();
        // A single read of the time feeds both sign() and the request, so the signed timestamp and
        // the sent one match.
        long unixTime = signer.getUnixTime();

        // The signed parameters mirror the body. A body field added without also adding it here
        // makes the signed set differ from what is sent.
        Map<Object, Object> params = new TreeMap<>();
        params.put("game_pkg", gamePkg);
        String sign = signer.sign(params, unixTime);

        JsonRequestBuilder param = new JsonRequestBuilder();
        param.put("game_pkg", gamePkg);
        RequestBody body = param.toRequestBody();
        ApiServiceFactory.createApi().addGame(sign, unixTime, body)
                         .compose(HttpSchedulers.applySchedulers())
                         .subscribe(new DefaultApiCallback<BaseResponse>() {
                             @Override
                             public void onSuccess(BaseResponse baseResponse) {
                                 // info is never sent to the server; it is captured from the
                                 // arguments and returned unchanged on success only, because
                                 // onFailure receives just the error.
                                 getListener().onSuccess(baseResponse, info);
                             }

                             @Override
                             public void onFailure(Throwable ex) {
                                 getListener().onFailure(ex);
                             }
                         });
    }
}
