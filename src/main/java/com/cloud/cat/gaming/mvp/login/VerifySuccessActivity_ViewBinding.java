/*
 * Binds the success screen's close_iv field to a VerifySuccessActivity, which attaches its own
 * click listener in initView. unbind() clears that field and throws if the bindings were already
 * cleared.
 */
package com.cloud.cat.gaming.mvp.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

public class VerifySuccessActivity_ViewBinding implements Unbinder {
    private VerifySuccessActivity target;

    public VerifySuccessActivity_ViewBinding(VerifySuccessActivity target, View view) {
        this.target = target;
        target.close_iv = Utils.findRequiredViewAsType(view, R.id.close_iv, "field 'close_iv'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before being reset, so close_iv can still be cleared. A
        // repeat call finds null and throws.
        final VerifySuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.close_iv = null;
    }
}
