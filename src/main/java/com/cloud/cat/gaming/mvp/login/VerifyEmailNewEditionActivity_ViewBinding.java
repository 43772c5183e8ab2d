/*
 * Binds the verify-email screen to a VerifyEmailNewEditionActivity. close_iv and verify_code are
 * stored on the activity and send debounced clicks to its onClick(View). user_email and
 * verification_code_view are stored as fields only. unbind() clears the fields and detaches both
 * listeners, and throws if it is called twice.
 */
package com.cloud.cat.gaming.mvp.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.widget.MiveviaVerificationCodeView;
import com.cloud.cat.gaming.world.R;

public class VerifyEmailNewEditionActivity_ViewBinding implements Unbinder {
    private VerifyEmailNewEditionActivity target;

    /**
     * These are kept only so unbind() can remove the listeners set in the constructor.
     */
    private View closeIvView;
    private View verifyCodeView;

    public VerifyEmailNewEditionActivity_ViewBinding(VerifyEmailNewEditionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException at construction, so the layout must contain
        // every id bound here.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onClick'");
        target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", AppCompatImageView.class);
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", AppCompatTextView.class);
        // The activity sets its own code listener on this view in initView, so this binding only
        // finds and type-checks it.
        target.verification_code_view = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'verification_code_view'", MiveviaVerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.verify_code, "field 'verify_code' and method 'onClick'");
        target.verify_code = Utils.castView(view, R.id.verify_code, "field 'verify_code'", AppCompatTextView.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // null marks an unbind that already ran; the local copy lets the fields be cleared after
        // this.target is reset.
        VerifyEmailNewEditionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close_iv = null;
        target.user_email = null;
        target.verification_code_view = null;
        target.verify_code = null;

        // The anonymous listeners capture the activity, so they must be detached for it to stop
        // being referenced from its views.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
    }
}
