/*
 * Reports a named event with custom data to the server as a JSON body and relays the BaseResponse
 * or error to the listener. ServerEventsPresenter sets that listener before each call. Unlike the
 * game requests, this one sends no signature or timestamp.
 */
package com.cloud.cat.gaming.mvp.events;

import com.cat.http.BaseResponse;
import com.cat.http.HttpListener;
import com.cat.http.HttpSchedulers;
import com.cloud.cat.gaming.entity.CustomData;
import com.cloud.cat.gaming.mvp.base.MvpModel;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import okhttp3.RequestBody;

public class ServerEventsModel extends MvpModel<HttpListener<BaseResponse>> {
    public void serverEvents(CustomData customData, String eventName) {
        // The body carries exactly two keys, custom_data and event_name, and no signing step comes
        // before it.
        JsonRequestBuilder param = new JsonRequestBuilder();
        param.put("custom_data", customData);
        param.put("event_name", eventName);
        RequestBody body = param.toRequestBody();

        ApiServiceFactory.createApi().reportFacebookEvents(body)
                         .compose(HttpSchedulers.applySchedulers())
                         .subscribe(new DefaultApiCallback<BaseResponse>() {
                             @Override
                             public void onSuccess(BaseResponse baseResponse) {
                                 // Success and failure both go to the same listener, and nothing
                                 // here inspects the response contents first.
                                 getListener().onSuccess(baseResponse);
                             }

                             @Override
                             public void onFailure(Throwable ex) {
                                 getListener().onFailure(ex);
                             }
                         });
    }
}
