/*
 * Binds each CoinRecordInfo to one row holder: the description goes to item_title, while the
 * creation time and coin count are shown through String.valueOf with no formatting. viewType is
 * ignored, so every row gets the same holder type.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.CoinRecordInfo;
import com.cloud.cat.gaming.widget.MiveviaCustomTextView;

/**
 * Lists coin records: description, time and number of coins.
 * No screen uses it, and its holder names no row layout (0).
 */
public class BoostCoinAdapter extends BaseAdapter<CoinRecordInfo> {

    public BoostCoinAdapter(Context context) {
        super(context);
    }

    @Override
    public BoostCoinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoostCoinAdapter.ViewHolder();
    }

    /**
     * Fields are set and cleared by ViewHolder_ViewBinding, not by this class.
     */
    final class ViewHolder
        extends BaseAdapter.BaseViewHolder
    {
        MiveviaCustomTextView coin_detail_info;
        MiveviaCustomTextView item_time;
        MiveviaCustomTextView item_title;

        protected ViewHolder()
        {
            super(0);
        }

        @Override
        public void onBindView(int position) {
            // Reads the adapter's current list at bind time, so the row reflects the list last
            // passed to setData, not a copy of it.
            CoinRecordInfo record = getData().get(position);
            item_title.setText(record.getDescription());
            // A create_time of 42 is shown as the text 42, not converted to a date or time.
            item_time.setText(String.valueOf(record.getCreate_time()));
            coin_detail_info.setText(String.valueOf(record.getNumber()));
        }
    }
}
