/*
 * Fetches the game list with a signed request and passes the response or error to the HttpListener
 * registered on the base model. The request has no parameters, so the signature covers an empty
 * map and the current unix time.
 */
package com.cloud.cat.gaming.mvp.game.list;

import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.GameListResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

public class GameListModel extends MvpModel<HttpListener<GameListResponse>> {

  public void getGameList() {

    RequestSigner signer = RequestSigner.getInstance();
    // This one timestamp value is both signed and sent with the request.
    long unixTime = signer.getUnixTime();
    Map<Object, Object> params = new TreeMap<>();
    String sign = signer.sign(params, unixTime);
    ApiServiceFactory.createApi().getGameList(sign, unixTime)
        .compose(HttpSchedulers.applySchedulers())
        .subscribe(new DefaultApiCallback<GameListResponse>() {
          @Override public void onSuccess(GameListResponse data) {
            // The listener is looked up when the response arrives, not when the request was made.
            getListener().onSuccess(data);
          }

          @Override public void onFailure(Throwable throwable) {
            getListener().onFailure(throwable);
          }
        });
  }
}
