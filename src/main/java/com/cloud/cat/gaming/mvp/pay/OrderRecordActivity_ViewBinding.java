/*
 * Binds OrderRecordActivity's view fields by layout id and routes clicks on the buy-more row to
 * the activity's onClick method. The row view is kept so that unbind can remove its listener.
 * Unbind clears every field and throws if it is called a second time.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class OrderRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private OrderRecordActivity target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View buyMoreView;

    public OrderRecordActivity_ViewBinding(OrderRecordActivity activity, View view) {
        target = activity;
        // Each lookup throws if the id is missing or the view has another type; the string names
        // the field in that error.
        activity.card_iv = Utils.findRequiredViewAsType(view, R.id.card_iv, "field 'card_iv'", AppCompatImageView.class);
        activity.card_type_tv = Utils.findRequiredViewAsType(view, R.id.card_type_tv, "field 'card_type_tv'", AppCompatTextView.class);
        activity.history_list = Utils.findRequiredViewAsType(view, R.id.history_list, "field 'history_list'", RecyclerView.class);
        activity.expired_time = Utils.findRequiredViewAsType(view, R.id.expired_time, "field 'expired_time'", AppCompatTextView.class);
        activity.card_layout = Utils.findRequiredViewAsType(view, R.id.card_layout, "field 'card_layout'", RelativeLayout.class);
        activity.vip2_image_layout = Utils.findRequiredViewAsType(view, R.id.vip2_image_layout, "field 'vip2_image_layout'", LinearLayout.class);
        activity.vip1_image_layout = Utils.findRequiredViewAsType(view, R.id.vip1_image_layout, "field 'vip1_image_layout'", LinearLayout.class);
        activity.vip2_text_layout = Utils.findRequiredViewAsType(view, R.id.vip2_text_layout, "field 'vip2_text_layout'", LinearLayout.class);
        activity.vip1_text_layout = Utils.findRequiredViewAsType(view, R.id.vip1_text_layout, "field 'vip1_text_layout'", LinearLayout.class);
        activity.buy_text = Utils.findRequiredViewAsType(view, R.id.buy_text, "field 'buy_text'", AppCompatTextView.class);
        activity.unsub_layout = Utils.findRequiredViewAsType(view, R.id.unsub_layout, "field 'unsub_layout'", LinearLayout.class);

        // Looked up as a plain View because only its click is bound; the message names onClick as
        // the member that needs it.
        buyMoreView = Utils.findRequiredView(view, R.id.buy_more_layout, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap opens PayStoreActivity once.
        buyMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        OrderRecordActivity activity = target;
        // Unbinding twice throws rather than touching an activity that has already been released.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.card_iv = null;
        activity.card_type_tv = null;
        activity.history_list = null;
        activity.expired_time = null;
        activity.card_layout = null;
        activity.vip2_image_layout = null;
        activity.vip1_image_layout = null;
        activity.vip2_text_layout = null;
        activity.vip1_text_layout = null;
        activity.buy_text = null;
        activity.unsub_layout = null;

        // Removing the listener stops the row from holding a reference back to this binding and
        // the activity.
        buyMoreView.setOnClickListener(null);
        buyMoreView = null;
    }
}
