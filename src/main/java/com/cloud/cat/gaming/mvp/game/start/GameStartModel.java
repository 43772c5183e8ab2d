/*
 * Starts a game on a slot. The slot id, language and Airtest setting are signed together with the
 * current unix time and are also sent as a JSON body to the startGame endpoint. The response or
 * error is then passed, along with the caller's HookInfo, to the listener set on the base model.
 */
package com.cloud.cat.gaming.mvp.game.start;

import com.cat.http.BaseResponse;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.AirtestSetting;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;
import app.net.RequestSigner;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class GameStartModel extends MvpModel<GameStartListener<BaseResponse>> {

  public void gameStart(int slotId, String language, AirtestSetting airtestSetting,
      HookInfo info) {
    RequestSigner signer = RequestSigner.getInstance();
    long unixTime = signer.getUnixTime();
    // TreeMap orders the keys as airtest_setting, language, slot_id, so the signed order does not
    // depend on the order of the puts below.
    Map<Object, Object> params = new TreeMap<>();
    params.put("slot_id", slotId);
    params.put("language", language);
    params.put("airtest_setting", airtestSetting);
    String sign = signer.sign(params, unixTime);
    // The body repeats the signed pairs exactly; keep both lists in step when adding or renaming a
    // field.
    JsonRequestBuilder builder = new JsonRequestBuilder();
    builder.put("slot_id", slotId);
    builder.put("language", language);
    builder.put("airtest_setting", airtestSetting);
    RequestBody requestBody = builder.toRequestBody();

    ApiServiceFactory.createApi().startGame(sign, unixTime, requestBody)
        .compose(HttpSchedulers.applySchedulers())
        .subscribe(new DefaultApiCallback<BaseResponse>() {
          @Override public void onSuccess(BaseResponse data) {
            // info is captured by the callback and handed back unchanged, which ties the later
            // result to its hook.
            getListener().onSuccess(data, info);
          }

          @Override public void onFailure(Throwable throwable) {
            getListener().onFailure(throwable, info);
          }
        });
  }
}
