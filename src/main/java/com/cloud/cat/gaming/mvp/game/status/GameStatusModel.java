/*
 * Queries the game status with a signed, parameterless request and relays the response or error to
 * the HttpListener set on the base model. The signature covers an empty map and the current unix
 * time, and both values are sent with the call.
 */
package com.cloud.cat.gaming.mvp.game.status;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.GameResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class GameStatusModel extends MvpModel<HttpListener<GameResponse>> {

  public void gameStatus() {
    RequestSigner signer = RequestSigner.getInstance();
    long unixTime = signer.getUnixTime();
    // No parameters are sent, so only the timestamp gives this signature any variation.
    Map<Object, Object> params = new TreeMap<>();
    String sign = signer.sign(params, unixTime);

    ApiServiceFactory.createApi().getGameStatus(sign, unixTime)
        .compose(HttpSchedulers.applySchedulers())
        .subscribe(new DefaultApiCallback<GameResponse>() {
          @Override public void onSuccess(GameResponse data) {
            // The listener is read when the response arrives, so one set after the call still
            // receives it.
            getListener().onSuccess(data);
          }

          @Override public void onFailure(Throwable throwable) {
            getListener().onFailure(throwable);
          }
        });
  }
}
