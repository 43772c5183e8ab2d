/*
 * Requests one page of payment records. pageNo and pageSize are packed into a JSON body and sent
 * to getPayRecords on the V3 API. The parsed response or the error goes unchanged to the
 * registered listener.
 */
package com.cloud.cat.gaming.mvp.order;

import com.cloud.cat.gaming.mvp.base.MvpModel;
import com.cloud.cat.gaming.response.MyOrderResponse;

import app.net.ApiServiceFactory;
import app.net.DefaultApiCallback;
import app.net.JsonRequestBuilder;

import com.cat.http.HttpSchedulers;

import okhttp3.RequestBody;

public class MyOrdersModel extends MvpModel<MyOrdersListener<MyOrderResponse>> {

  public void getOrders(int pageNo, int pageSize) {
    JsonRequestBuilder requestBuilder = new JsonRequestBuilder();
    requestBuilder.put("pageNo", pageNo);
    requestBuilder.put("pageSize", pageSize);
    RequestBody requestBody = requestBuilder.toRequestBody();

    ApiServiceFactory.createApiV3().getPayRecords(requestBody)
        .compose(HttpSchedulers.applySchedulers()).subscribe(new DefaultApiCallback<MyOrderResponse>() {
      @Override public void onSuccess(MyOrderResponse response) {
        // The listener must be set before the response arrives; MyOrdersPresenter sets it before
        // each request.
        getListener().onSuccess(response);
      }

      @Override public void onFailure(Throwable e) {
        getListener().onFailure(e);
      }
    });
  }
}
