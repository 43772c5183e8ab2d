/*
 * Connects the three text views of a BoostCoinAdapter row to its holder's fields by id, and later
 * disconnects them. The constructor looks up each id under the given view and casts the result to
 * MiveviaCustomTextView. findRequiredViewAsType throws if a view is missing, and names the field
 * in its message.
 */
package com.cloud.cat.gaming.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.cat.gaming.widget.MiveviaCustomTextView;
import com.cloud.cat.gaming.world.R;

public final class BoostCoinAdapter$ViewHolder_ViewBinding
    implements Unbinder
{
    private BoostCoinAdapter.ViewHolder target;
    
    public BoostCoinAdapter$ViewHolder_ViewBinding(BoostCoinAdapter.ViewHolder target, View view)
    {
        this.target = target;
        target.item_title = Utils.findRequiredViewAsType(view, R.id.item_title, "field 'item_title'", MiveviaCustomTextView.class);
        target.item_time = Utils.findRequiredViewAsType(view, R.id.item_time, "field 'item_time'", MiveviaCustomTextView.class);
        target.coin_detail_info = Utils.findRequiredViewAsType(view, R.id.coin_detail_info, "field 'coin_detail_info'", MiveviaCustomTextView.class);
    }
    
    @Override
    public void unbind()
    {
        // A second unbind throws, because the first one sets target to null.
        BoostCoinAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.item_title = null;
        target.item_time = null;
        target.coin_detail_info = null;
    }
}
