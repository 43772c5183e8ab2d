/*
 * Callbacks that deliver a loaded order response or a request error to the screen.
 */
package com.cloud.cat.gaming.mvp.order;

import com.cloud.cat.gaming.mvp.base.IMvpView;
import com.cloud.cat.gaming.response.MyOrderResponse;

public interface MyOrdersView extends IMvpView {
  void showOrders(MyOrderResponse response);

  void showError(Throwable e);
}
