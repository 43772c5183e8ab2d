/*
 * Lists notifications, marking unread ones with an orange dot and a white title and read ones with
 * a plain icon and a grey title. A tap on any row opens NotificationListDetailActivity with the
 * notification id as the "id" extra, then records a view_notification_page analytics event.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.NotificationInfo;
import com.cloud.cat.gaming.mvp.notification.NotificationListDetailActivity;
import com.cloud.cat.gaming.world.R;

import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;

public class NotificationListAdapter extends BaseAdapter<NotificationInfo> {

  public NotificationListAdapter(Context context) {
    super(context);
  }

  @Override
  public NotificationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new NotificationListAdapter.ViewHolder();
  }

  final class ViewHolder extends BaseAdapter.BaseViewHolder {
    AppCompatImageView circle_iv;
    AppCompatTextView title;
    AppCompatTextView des_txt;
    AppCompatTextView date;

    public ViewHolder() {
      super(R.layout.recycler_notification_list_item);
    }

    @Override
    public void onBindView(int position) {
      final NotificationInfo notificationInfo = getData().get(position);
      boolean isRead = notificationInfo.isIs_read();
      // Both branches set the icon and the colour, so a reused row never keeps the previous item's
      // read state.
      if(isRead) {
        circle_iv.setBackgroundResource(R.drawable.notification_iv);
        title.setTextColor(getResources().getColor(R.color.color_7b7b7b));
      } else {
        circle_iv.setBackgroundResource(R.drawable.orange_circle);
        title.setTextColor(getResources().getColor(R.color.white));
      }
      title.setText(notificationInfo.getTitle());
      des_txt.setText(notificationInfo.getContent());

      // Concatenating with an empty string turns publish_time into the String that
      // AppUtils.formatDate takes.
      String pubTime = notificationInfo.getPublish_time() + "";
      date.setText(AppUtils.formatDate(pubTime));

      itemView.setOnClickListener((v)->{
        Intent intent = new Intent();
        intent.putExtra("id", notificationInfo.getId());
        intent.setClass(getContext(), NotificationListDetailActivity.class);
        // The activity is started from the adapter's context; the detail screen must read the id
        // under the same "id" key.
        getContext().startActivity(intent);
        AnalyticsTracker.getInstance().trackEvent("view_notification_page");
      });
    }
  }
}
