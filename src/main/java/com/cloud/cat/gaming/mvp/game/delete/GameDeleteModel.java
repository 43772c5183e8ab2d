/*
 * Deletes a game from a slot through a signed request. The slot id and package are signed with a
 * timestamp and sent as a JSON body. The listener set by GameDeletePresenter then gets the
 * response with the caller's HookInfo, or the error without it.
 */
package com.cloud.cat.gaming.mvp.game.delete;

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

public class GameDeleteModel extends MvpModel<GameDeleteListener<BaseResponse>> {

    /**
     * slot and pkg are sent as given, with no range or null check here.
     */
    public void deleteGame(int slot, String pkg, HookInfo info) {

        RequestSigner signer = RequestSigner.getInstance();
        long unixTime = signer.getUnixTime();

        // The TreeMap sorts its keys, so signing sees pkg before slot_id. slot is autoboxed to an
        // Integer in both the map and the body.
        Map<Object, Object> params = new TreeMap<>();
        params.put("slot_id", slot);
        params.put("pkg", pkg);
        String sign = signer.sign(params, unixTime);

        JsonRequestBuilder param = new JsonRequestBuilder();
        param.put("slot_id", slot);
        param.put("pkg", pkg);
        RequestBody body = param.toRequestBody();
        ApiServiceFactory.createApi().deleteGame(sign, unixTime, body)
                         .compose(HttpSchedulers.applySchedulers())
                         .subscribe(new DefaultApiCallback<BaseResponse>() {
                             @Override
                             public void onSuccess(BaseResponse baseResponse) {
                                 getListener().onSuccess(baseResponse, info);
                             }

                             @Override
                             public void onFailure(Throwable ex) {
                                 getListener().onFailure(ex);
                             }
                         });
    }
}
