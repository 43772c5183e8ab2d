/*
 * Shows the user's payment records in a vertical RecyclerView list. initView creates the adapter
 * and attaches it. initData shows a loading indicator and asks the presenter for page 1 with up to
 * 100 records. Both result callbacks hide the indicator, and only showOrders passes records to the
 * adapter.
 */
package com.cloud.cat.gaming.mvp.order;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.adapter.MyOrdersAdapter;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.response.MyOrderResponse;
import com.cloud.cat.gaming.world.R;

public class MyOrdersActivity extends MvpActivity implements MyOrdersView {

  RecyclerView my_order_lv;
  private MyOrdersAdapter adapter;
  @MvpInject MyOrdersPresenter ordersPresenter;

  @Override protected int getLayoutId() {
    return R.layout.activity_my_orders;
  }

  @Override protected void initData() {
    showLoading();
    ordersPresenter.getOrders(1, 100);
  }

  @Override public void showOrders(MyOrderResponse response) {
    showComplete();
    // Only the record list nested inside the response reaches the adapter, which replaces whatever
    // data it showed before.
    adapter.setData(response.getData().getOrderRecord().getRecord());
  }

  @Override public void showError(Throwable e) {
    // On error the indicator is hidden and the list keeps its previous contents.
    showComplete();
  }

  @Override protected void initView() {
    adapter = new MyOrdersAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    my_order_lv.setLayoutManager(layoutManager);
    my_order_lv.setAdapter(adapter);
  }

  @Override public boolean statusBarDarkFont() {
    // Inverts the base class's status bar font choice for this screen.
    return !super.statusBarDarkFont();
  }
}
