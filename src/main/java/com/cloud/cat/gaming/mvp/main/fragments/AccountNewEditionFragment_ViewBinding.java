/*
 * Binds the account fragment's views into its fields and routes their clicks, then clears both
 * again. The constructor looks up each id in the source view and casts it to the field's type. On
 * six clickable views it installs a debouncing listener that calls target.onClick, and it keeps
 * those six views so unbind can remove the listeners. unbind may run only once: it nulls every
 * bound field on the fragment and every stored view.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class AccountNewEditionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private AccountNewEditionFragment target;

  /**
   * The six clickable views are kept only so unbind can detach their listeners.
   */
  private View resetPwdLayoutView;

  private View shareLayoutView;

  private View updateLayoutView;

  private View aboutLayoutView;

  private View signInSignUpView;

  private View signOutView;

  public AccountNewEditionFragment_ViewBinding(final AccountNewEditionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks the id,
    // so a missing view fails at bind time instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.reset_pwd_layout, "field 'reset_pwd_layout' and method 'onClick'");
    target.reset_pwd_layout = Utils.castView(view, R.id.reset_pwd_layout, "field 'reset_pwd_layout'", RelativeLayout.class);
    resetPwdLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share the fragment's onClick, which dispatches on the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout' and method 'onClick'");
    target.share_layout = Utils.castView(view, R.id.share_layout, "field 'share_layout'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "field 'update_layout' and method 'onClick'");
    target.update_layout = Utils.castView(view, R.id.update_layout, "field 'update_layout'", RelativeLayout.class);
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'about_layout' and method 'onClick'");
    target.about_layout = Utils.castView(view, R.id.about_layout, "field 'about_layout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which looks up and casts the view
    // without attaching a listener.
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", AppCompatTextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", AppCompatTextView.class);
    target.user_account = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'user_account'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_sign_up, "field 'sign_in_sign_up' and method 'onClick'");
    target.sign_in_sign_up = Utils.castView(view, R.id.sign_in_sign_up, "field 'sign_in_sign_up'", AppCompatTextView.class);
    signInSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'sign_out' and method 'onClick'");
    target.sign_out = Utils.castView(view, R.id.sign_out, "field 'sign_out'", AppCompatTextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // notification_layout and un_sub_btn get no listener here; the fragment's initView sets their
    // click lambdas, so it needs this constructor to have run first.
    target.notification_layout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notification_layout'", RelativeLayout.class);
    target.notification_count = Utils.findRequiredViewAsType(source, R.id.notification_count, "field 'notification_count'", AppCompatTextView.class);
    target.user_member_ship_layout = Utils.findRequiredViewAsType(source, R.id.user_member_ship_layout, "field 'user_member_ship_layout'", LinearLayout.class);
    target.user_member_ship_iv = Utils.findRequiredViewAsType(source, R.id.user_member_ship_iv, "field 'user_member_ship_iv'", AppCompatImageView.class);
    target.user_member_ship_status = Utils.findRequiredViewAsType(source, R.id.user_member_ship_status, "field 'user_member_ship_status'", AppCompatTextView.class);
    target.un_sub_btn = Utils.findRequiredViewAsType(source, R.id.un_sub_btn, "field 'un_sub_btn'", AppCompatTextView.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is already null.
   */
  @Override
  public void unbind() {
    AccountNewEditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view tree.
    target.reset_pwd_layout = null;
    target.share_layout = null;
    target.update_layout = null;
    target.about_layout = null;
    target.version_txt = null;
    target.user_id = null;
    target.user_account = null;
    target.sign_in_sign_up = null;
    target.sign_out = null;
    target.notification_layout = null;
    target.notification_count = null;
    target.user_member_ship_layout = null;
    target.user_member_ship_iv = null;
    target.user_member_ship_status = null;
    target.un_sub_btn = null;

    // Each listener is removed before its stored view is released, so the views no longer reach
    // the fragment through their click callbacks.
    resetPwdLayoutView.setOnClickListener(null);
    resetPwdLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    signInSignUpView.setOnClickListener(null);
    signInSignUpView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
