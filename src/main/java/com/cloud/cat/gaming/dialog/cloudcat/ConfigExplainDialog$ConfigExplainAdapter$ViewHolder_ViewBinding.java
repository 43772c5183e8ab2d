/*
 * Fills the explain_icon, limit_icon, title and des fields of a ConfigExplainAdapter ViewHolder
 * from its row view, and nulls them again on unbind so the holder stops referencing those views.
 * The constructor does every lookup at once, and each binding can be unbound only once.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.world.R;

/**
 * Binds the four row views of a config-explain ViewHolder and clears them again in unbind().
 */
public final class ConfigExplainDialog$ConfigExplainAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ConfigExplainDialog.ConfigExplainAdapter.ViewHolder target;

    public ConfigExplainDialog$ConfigExplainAdapter$ViewHolder_ViewBinding(ConfigExplainDialog.ConfigExplainAdapter.ViewHolder viewHolder, View view) {
        // Kept so that unbind() can clear the same holder. A null target means the bindings were
        // already cleared.
        this.target = viewHolder;
        // Each lookup throws if the row layout has no view with that id or the view has a
        // different type.
        viewHolder.explain_icon = Utils.findRequiredViewAsType(view, R.id.explain_icon, "field 'explain_icon'", AppCompatImageView.class);
        viewHolder.limit_icon = Utils.findRequiredViewAsType(view, R.id.limit_icon, "field 'limit_icon'", AppCompatImageView.class);
        viewHolder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", AppCompatTextView.class);
        viewHolder.des = Utils.findRequiredViewAsType(view, R.id.des, "field 'des'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() finds target null and throws IllegalStateException.
        ConfigExplainDialog.ConfigExplainAdapter.ViewHolder viewHolder = target;
        if (viewHolder != null) {
            // Clearing target and the four fields drops every reference that this binding and the
            // holder kept to the row's views.
            this.target = null;
            viewHolder.explain_icon = null;
            viewHolder.limit_icon = null;
            viewHolder.title = null;
            viewHolder.des = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
