/*
 * Connects ForgetPwdVerifyCodeActivity to its layout. The email label, code view, submit button
 * and sign-up label are looked up by ID and stored in the activity's fields. Both the submit
 * button and the close icon send clicks to the activity's onClick, which tells them apart by view
 * ID. unbind clears the fields and both listeners, and it throws if called again.
 */
package com.cloud.cat.gaming.mvp.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.widget.MiveviaVerificationCodeView;
import com.cloud.cat.gaming.world.R;

public class ForgetPwdVerifyCodeActivity_ViewBinding implements Unbinder {
  private ForgetPwdVerifyCodeActivity target;

  private View viewVerifyCode;

  /**
   * The close icon is bound only for clicks, so it has no activity field, and this reference is
   * the only way unbind can reach it.
   */
  private View viewCloseIv;

  public ForgetPwdVerifyCodeActivity_ViewBinding(final ForgetPwdVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", AppCompatTextView.class);
    target.verification_code_view = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'verification_code_view'", MiveviaVerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.verify_code, "field 'verify_code' and method 'onClick'");
    target.verify_code = Utils.castView(view, R.id.verify_code, "field 'verify_code'", AppCompatTextView.class);
    viewVerifyCode = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not submit
    // the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sign_up = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'sign_up'", AppCompatTextView.class);
    // The description names only the method because there is no field to fill for the close icon.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdVerifyCodeActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_email = null;
    target.verification_code_view = null;
    target.verify_code = null;
    target.sign_up = null;

    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
  }
}
