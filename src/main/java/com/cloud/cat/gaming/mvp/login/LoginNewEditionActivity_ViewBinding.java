/*
 * Binds the login screen's views and click handlers to a LoginNewEditionActivity. The constructor
 * looks up each view id in the source view, stores eleven of them in the activity's fields, and
 * routes clicks on ten views to the activity's single onClick(View). unbind() undoes both steps
 * and may be called only once per binding. A layout that lacks any of these ids makes construction
 * fail, so the layout and this class must change together.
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

/**
 * The activity's fields must be reachable from this package, because they are assigned here
 * directly rather than through setters.
 */
public class LoginNewEditionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as the sign that the
     * bindings were already cleared.
     */
    private LoginNewEditionActivity target;

    /**
     * These hold the ten views that have click listeners, so unbind() can detach them. For
     * facebook_login, google_login, policy2 and policy3 these fields are the only reference,
     * because those views are not stored on the activity.
     */
    private View closeIvView;
    private View signUpLayoutView;
    private View forgetPwdView;
    private View signInTvView;
    private View agreementCbView;
    private View signInLayoutView;
    private View facebookLoginView;
    private View googleLoginView;
    private View policy2View;
    private View policy3View;

    public LoginNewEditionActivity_ViewBinding(LoginNewEditionActivity target, View source) {
        this.target = target;

        // One local variable is reused for each view that needs both a field and a listener.
        View view;
        // findRequiredView throws IllegalStateException, naming the field and method from this
        // description, if the id is absent. Fields assigned before that point stay set on the
        // activity.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onClick'");
        // castView checks that the view found is an AppCompatImageView; if it is not, it fails
        // with the field description instead of a bare ClassCastException.
        target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", AppCompatImageView.class);
        closeIvView = view;
        // The debouncing listener drops rapid repeat clicks before doClick runs. Its body captures
        // the constructor's target parameter, not this.target, so clearing the field alone would
        // leave the activity reachable from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Text inputs are bound as fields only; the activity reads them but gets no clicks from
        // them.
        target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", AppCompatEditText.class);
        target.pwd_edit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwd_edit'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sign_up_layout, "field 'sign_up_layout' and method 'onClick'");
        target.sign_up_layout = Utils.castView(view, R.id.sign_up_layout, "field 'sign_up_layout'", LinearLayout.class);
        signUpLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forget_pwd' and method 'onClick'");
        target.forget_pwd = Utils.castView(view, R.id.forget_pwd, "field 'forget_pwd'", AppCompatTextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pwd_edit_reenter = Utils.findRequiredViewAsType(source, R.id.pwd_edit_reenter, "field 'pwd_edit_reenter'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sign_in_layout, "field 'sign_in_layout' and method 'onClick'");
        target.sign_in_layout = Utils.castView(view, R.id.sign_in_layout, "field 'sign_in_layout'", LinearLayout.class);
        signInLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_tv, "field 'sign_in_tv' and method 'onClick'");
        target.sign_in_tv = Utils.castView(view, R.id.sign_in_tv, "field 'sign_in_tv'", AppCompatTextView.class);
        signInTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_cb, "field 'agreement_cb' and method 'onClick'");
        target.agreement_cb = Utils.castView(view, R.id.agreement_cb, "field 'agreement_cb'", AppCompatImageView.class);
        agreementCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two labels are field-only and have no click listener.
        target.sign_up_label = Utils.findRequiredViewAsType(source, R.id.sign_up_label, "field 'sign_up_label'", AppCompatTextView.class);
        target.sign_in_label = Utils.findRequiredViewAsType(source, R.id.sign_in_label, "field 'sign_in_label'", AppCompatTextView.class);
        // The description names only the method, because these views are bound for clicks and
        // never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.facebook_login, "method 'onClick'");
        facebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.google_login, "method 'onClick'");
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy2, "method 'onClick'");
        policy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy3, "method 'onClick'");
        policy3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared so its view fields can still
        // be nulled below. A second call sees null and throws.
        LoginNewEditionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each view field set in the constructor is cleared here, so the activity no longer holds
        // views from this layout.
        target.close_iv = null;
        target.email_edit = null;
        target.pwd_edit = null;
        target.sign_up_layout = null;
        target.forget_pwd = null;
        target.pwd_edit_reenter = null;
        target.sign_in_layout = null;
        target.sign_in_tv = null;
        target.agreement_cb = null;
        target.sign_up_label = null;
        target.sign_in_label = null;

        // Listeners are removed because each anonymous listener holds the activity. Nulling these
        // fields afterwards drops this binding's own references.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        signUpLayoutView.setOnClickListener(null);
        signUpLayoutView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        signInLayoutView.setOnClickListener(null);
        signInLayoutView = null;
        signInTvView.setOnClickListener(null);
        signInTvView = null;
        agreementCbView.setOnClickListener(null);
        agreementCbView = null;
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
        policy2View.setOnClickListener(null);
        policy2View = null;
        policy3View.setOnClickListener(null);
        policy3View = null;
    }
}
