/*
 * Links the orders view and model. getOrders registers this presenter as the listener and passes
 * the paging values on. The model's callbacks then become showOrders or showError on the view.
 */
package com.cloud.cat.gaming.mvp.order;

import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.base.MvpPresenter;
import com.cloud.cat.gaming.response.MyOrderResponse;

public class MyOrdersPresenter extends MvpPresenter<MyOrdersView>
    implements MyOrdersPresenterApi, MyOrdersListener<MyOrderResponse> {

  @MvpInject MyOrdersModel model;

  @Override public void onSuccess(MyOrderResponse response) {
    getView().showOrders(response);
  }

  @Override public void onFailure(Throwable e) {
    getView().showError(e);
  }

  public void getOrders(int pageNo, int pageSize) {
    model.setListener(this);
    model.getOrders(pageNo, pageSize);
  }
}
