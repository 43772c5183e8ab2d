/*
 * Wires the payment screen's layout to PaymentActivity. The constructor looks up each required
 * view in the source view by id, casts it to its widget type and stores it in the matching field
 * of the target activity. Six of those views (renew_check, pay, show_more, show_less,
 * privicy_layout and apply) also get a debouncing click listener that forwards the tapped view to
 * the one shared target.onClick. Their View references are also kept in this object's own fields,
 * so unbind can detach the listeners later. The binding is one-shot: unbind clears everything, and
 * a second unbind throws.
 */
package com.cloud.cat.gaming.mvp.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.mvp.pay.widget.StickyGridHeadersGridView;
import com.cloud.cat.gaming.world.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is also how a repeated unbind is detected.
   */
  private PaymentActivity target;

  /**
   * These six View fields point at the same views as some target fields. They exist because unbind
   * nulls the target's fields before it removes the listeners, and still needs to reach the views.
   */
  private View renewCheckView;

  private View payView;

  private View showLessView;

  private View privicyLayoutView;

  private View showMoreView;

  private View applyView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type. A layout change that drops or retypes any of these
    // views therefore fails at bind time rather than later.
    target.recommend_paytype_list = Utils.findRequiredViewAsType(source, R.id.recommend_paytype_list, "field 'recommend_paytype_list'", RecyclerView.class);
    target.passion_local_list = Utils.findRequiredViewAsType(source, R.id.passion_local_list, "field 'passion_local_list'", RecyclerView.class);
    // A clickable view is found and cast in two steps, so the same View can be kept for the
    // listener and for unbind. The description string names both the field and the onClick method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.renew_check, "field 'renew_check' and method 'onClick'");
    target.renew_check = Utils.castView(view, R.id.renew_check, "field 'renew_check'", AppCompatImageView.class);
    renewCheckView = view;
    // The listener captures the final target parameter, so the view keeps the activity reachable
    // until unbind removes the listener. DebouncingOnClickListener passes a click on to doClick
    // only when it is not a rapid repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.renew_layout = Utils.findRequiredViewAsType(source, R.id.renew_layout, "field 'renew_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", AppCompatTextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.plan = Utils.findRequiredViewAsType(source, R.id.plan, "field 'plan'", AppCompatTextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", AppCompatTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'show_more' and method 'onClick'");
    target.show_more = Utils.castView(view, R.id.show_more, "field 'show_more'", AppCompatTextView.class);
    showMoreView = view;
    // show_more and show_less both route to the same onClick; the activity can tell them apart
    // only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_less, "field 'show_less' and method 'onClick'");
    target.show_less = Utils.castView(view, R.id.show_less, "field 'show_less'", AppCompatTextView.class);
    showLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.local_pay_layout = Utils.findRequiredViewAsType(source, R.id.local_pay_layout, "field 'local_pay_layout'", NestedScrollView.class);
    target.all_pay_lv = Utils.findRequiredViewAsType(source, R.id.all_pay_lv, "field 'all_pay_lv'", StickyGridHeadersGridView.class);
    target.all_pay_layout = Utils.findRequiredViewAsType(source, R.id.all_pay_layout, "field 'all_pay_layout'", RelativeLayout.class);
    target.pay_who = Utils.findRequiredViewAsType(source, R.id.pay_who, "field 'pay_who'", AppCompatTextView.class);
    target.privicy_txt = Utils.findRequiredViewAsType(source, R.id.privicy_txt, "field 'privicy_txt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.privicy_layout, "field 'privicy_layout' and method 'onClick'");
    target.privicy_layout = Utils.castView(view, R.id.privicy_layout, "field 'privicy_layout'", LinearLayout.class);
    privicyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.promo_label = Utils.findRequiredViewAsType(source, R.id.promo_label, "field 'promo_label'", AppCompatTextView.class);
    target.real_code = Utils.findRequiredViewAsType(source, R.id.real_code, "field 'real_code'", AppCompatTextView.class);
    target.gou = Utils.findRequiredViewAsType(source, R.id.gou, "field 'gou'", AppCompatImageView.class);
    target.promo_price = Utils.findRequiredViewAsType(source, R.id.promo_price, "field 'promo_price'", AppCompatTextView.class);
    target.promotion_layout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotion_layout'", RelativeLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", AppCompatTextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of unbind can still
    // clear the activity while a second call sees null and throws.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 23 fields lets the activity drop its view references; after this, any use of
    // them in the activity meets null.
    target.recommend_paytype_list = null;
    target.passion_local_list = null;
    target.renew_check = null;
    target.renew_layout = null;
    target.pay = null;
    target.plan = null;
    target.tag = null;
    target.price = null;
    target.show_more = null;
    target.show_less = null;
    target.local_pay_layout = null;
    target.all_pay_lv = null;
    target.all_pay_layout = null;
    target.pay_who = null;
    target.privicy_txt = null;
    target.privicy_layout = null;
    target.promo_label = null;
    target.real_code = null;
    target.gou = null;
    target.promo_price = null;
    target.promotion_layout = null;
    target.edit = null;
    target.apply = null;

    // The listeners are removed through the saved View fields because the target's fields were
    // already nulled above. Removing them also drops each listener's captured reference to the
    // activity.
    renewCheckView.setOnClickListener(null);
    renewCheckView = null;
    payView.setOnClickListener(null);
    payView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    showLessView.setOnClickListener(null);
    showLessView = null;
    privicyLayoutView.setOnClickListener(null);
    privicyLayoutView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
