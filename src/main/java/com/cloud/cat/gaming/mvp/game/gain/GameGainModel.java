/*
 * Sends a signed hook-gain request for one hook id and passes the outcome to the listener
 * registered on the base model. The signature covers an empty parameter map plus the current unix
 * time, and both are sent with the call. The caller's HookInfo is captured and returned only on
 * success; failures carry just the throwable.
 */
package com.cloud.cat.gaming.mvp.game.gain;

import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.HookGainResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class GameGainModel extends MvpModel<GameGainListener<HookGainResponse>> {

  public void gameGain(int hookId, final HookInfo info) {
    RequestSigner signer = RequestSigner.getInstance();
    long unixTime = signer.getUnixTime();
    // Empty map: hookId is sent with the call but is not part of what gets signed.
    Map<Object, Object> params = new TreeMap<>();
    String sign = signer.sign(params, unixTime);
    ApiServiceFactory.createApi().gainHook(sign, unixTime, hookId)
        .compose(HttpSchedulers.applySchedulers())
        .subscribe(new DefaultApiCallback<HookGainResponse>() {
          @Override public void onSuccess(HookGainResponse data) {
            // getListener() is read when the response arrives, so whichever listener is set at
            // that moment receives it.
            getListener().onSuccess(data, info);
          }

          @Override public void onFailure(Throwable throwable) {
            getListener().onFailure(throwable);
          }
        });
  }
}
