package com.cloud.cat.gaming.adapter;

import com.cloud.cat.gaming.common.BaseAdapter2;
import com.cloud.cat.gaming.widget.MiveviaCustomTextView;

/**
 * Fields are set and cleared by BoostCoinAdapter$ViewHolder_ViewBinding, not by this class.
 */
final class BoostCoinAdapter$ViewHolder
    extends BaseAdapter2.BaseViewHolder
{
    MiveviaCustomTextView coin_detail_info;
    MiveviaCustomTextView item_time;
    MiveviaCustomTextView item_title;
    
    protected BoostCoinAdapter$ViewHolder()
    {
        super(0);
    }
}
