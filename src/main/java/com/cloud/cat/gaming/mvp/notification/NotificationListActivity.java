/*
 * Shows the notification list in a RecyclerView that the companion binding class injects. On every
 * resume it shows a loader and asks the injected presenter for the list. The presenter answers
 * through showNotifications, which hands the messages to the adapter, or through showError.
 */
package com.cloud.cat.gaming.mvp.notification;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.adapter.NotificationListAdapter;
import com.cloud.cat.gaming.entity.NotificationInfo;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.notification.list.NotificationListPresenter;
import com.cloud.cat.gaming.mvp.notification.list.NotificationListView;
import com.cloud.cat.gaming.response.NotificationListResponse;
import com.cloud.cat.gaming.world.R;

import java.util.List;

public class NotificationListActivity extends MvpActivity implements NotificationListView {

    @MvpInject
    NotificationListPresenter presenter;
    RecyclerView notification_lv;

    private NotificationListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        adapter = new NotificationListAdapter(this);

        notification_lv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume, not once in initData, refreshes the list each time the screen
        // comes back to the front.
        showLoading();
        presenter.getNotificationList();
    }

    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    @Override
    public void showError(Throwable e) {
        // On failure only the loader is dismissed, so the adapter keeps whatever data it showed
        // before.
        showComplete();
    }

    @Override
    public void showNotifications(NotificationListResponse response) {
        showComplete();
        // Assumes the response carries a non-null data object, because getData() is dereferenced
        // directly.
        List<NotificationInfo> list = response.getData().getMessages();

        adapter.setData(list);
    }
}
