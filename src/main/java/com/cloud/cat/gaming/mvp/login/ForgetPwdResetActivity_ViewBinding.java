/*
 * Connects ForgetPwdResetActivity to its inflated layout. Each required view is looked up by ID,
 * cast and stored in the activity's fields. Clicks on the reset button go to the activity's
 * onClick through a debouncing listener. unbind undoes this once, nulling the fields and detaching
 * the listener, and a second call throws.
 */
package com.cloud.cat.gaming.mvp.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class ForgetPwdResetActivity_ViewBinding implements Unbinder {
  private ForgetPwdResetActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields have been cleared.
   */
  private View viewResetPwd;

  public ForgetPwdResetActivity_ViewBinding(final ForgetPwdResetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this ID, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.reset_pwd, "field 'reset_pwd' and method 'onClick'");
    target.reset_pwd = Utils.castView(view, R.id.reset_pwd, "field 'reset_pwd'", AppCompatTextView.class);
    viewResetPwd = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap does
    // not send the reset request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", AppCompatEditText.class);
    target.re_input_pwd = Utils.findRequiredViewAsType(source, R.id.re_input_pwd, "field 're_input_pwd'", AppCompatEditText.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", AppCompatImageView.class);
    target.sign_up_layout = Utils.findRequiredViewAsType(source, R.id.sign_up_layout, "field 'sign_up_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdResetActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reset_pwd = null;
    target.input_pwd = null;
    target.re_input_pwd = null;
    target.close_iv = null;
    target.sign_up_layout = null;

    viewResetPwd.setOnClickListener(null);
    viewResetPwd = null;
  }
}
