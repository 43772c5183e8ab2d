/*
 * Binds the four views of one progress-list row into its ViewHolder and clears them again. The
 * constructor looks each view up by id under the row's root view and assigns it to the holder's
 * fields. unbind nulls those fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.cloud.cat.gaming.coordinator;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.widget.MiveviaCustomTextView;
import com.cloud.cat.gaming.world.R;

public final class InGameActivity$ProgressAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being filled in. It is null after unbind, which is how a repeated unbind is detected.
     */
    private InGameActivity.ProgressAdapter.ViewHolder target;

    public InGameActivity$ProgressAdapter$ViewHolder_ViewBinding(InGameActivity.ProgressAdapter.ViewHolder target,
                                                                 View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type; the string
        // names the field in that error.
        target.circle_iv = Utils.findRequiredViewAsType(source, R.id.circle_iv, "field 'circle_iv'", AppCompatImageView.class);
        // line_iv stays a plain View, so only its presence is checked.
        target.line_iv = Utils.findRequiredView(source, R.id.line_iv, "field 'line_iv'");
        target.des_txt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'des_txt'", MiveviaCustomTextView.class);
        target.tip_txt = Utils.findRequiredViewAsType(source, R.id.tip_txt, "field 'tip_txt'", MiveviaCustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        InGameActivity.ProgressAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circle_iv = null;
        target.line_iv = null;
        target.des_txt = null;
        target.tip_txt = null;
    }
}
