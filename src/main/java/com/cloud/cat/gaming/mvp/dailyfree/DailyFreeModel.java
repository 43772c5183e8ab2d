/*
 * Requests the daily free-time claim from the API and forwards the single BaseResponse or error to
 * the model's listener. DailyFreePresenter sets itself as that listener before each call.
 */
package com.cloud.cat.gaming.mvp.dailyfree;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;

public class DailyFreeModel extends MvpModel<HttpListener<BaseResponse>> {

    /**
     * Takes no parameters and sends no signature or timestamp, unlike the game add and delete
     * requests. getListener() must return a listener by the time a response or error arrives.
     */
    public void getFreeTimeDaily() {
        ApiServiceFactory.createApi().claimDailyFree()
                         .compose(HttpSchedulers.applySchedulers())
                         .subscribe(new DefaultApiCallback<BaseResponse>() {

                             @Override
                             public void onSuccess(BaseResponse baseResponse) {
                                 getListener().onSuccess(baseResponse);
                             }

                             @Override
                             public void onFailure(Throwable ex) {
                                 getListener().onFailure(ex);
                             }

                         });
    }
}
