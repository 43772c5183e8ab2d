/*
 * Adds and starts a game in one signed request. The game package and airtest setting are signed
 * with a timestamp and sent as a JSON body. The typed AddStartGameResponse, or the error, then
 * goes to the listener along with the caller's HookInfo. Unlike the add and delete models,
 * failures here also carry the HookInfo.
 */
package com.cloud.cat.gaming.mvp.game.adtart;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.AddStartGameResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class AddStartGameModel extends MvpModel<AddStartGameListener<AddStartGameResponse>> {

    public void addStartGame(String gamePkg, AirtestSetting airtestSetting, HookInfo info) {
        RequestSigner signer = RequestSigner.getInstance();
        long unixTime = signer.getUnixTime();

        // TreeMap orders its keys naturally, so the signer sees airtest_setting before game_pkg
        // whatever the put order. The body holds the same two pairs.
        Map<Object, Object> params = new TreeMap<>();
        params.put("game_pkg", gamePkg);
        params.put("airtest_setting", airtestSetting);
        String sign = signer.sign(params, unixTime);

        JsonRequestBuilder param = new JsonRequestBuilder();
        param.put("game_pkg", gamePkg);
        param.put("airtest_setting", airtestSetting);
        RequestBody body = param.toRequestBody();
        ApiServiceFactory.createApi().addAndStartGame(sign, unixTime, body)
                         .compose(HttpSchedulers.applySchedulers())
                         .subscribe(new DefaultApiCallback<AddStartGameResponse>() {
                             @Override
                             public void onSuccess(AddStartGameResponse addStartGameResponse) {
                                 getListener().onSuccess(addStartGameResponse, info);
                             }

                             @Override
                             public void onFailure(Throwable ex) {
                                 // Passing info on failure as well lets the view match an error to
                                 // the request that caused it.
                                 getListener().onFailure(ex, info);
                             }
                         });
    }
}
