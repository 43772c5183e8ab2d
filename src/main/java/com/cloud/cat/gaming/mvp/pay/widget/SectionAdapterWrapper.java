/*
 * Presents a plain ListAdapter as a SectionAdapter with no sections: the section methods report
 * zero sections and no section view, while item calls go to the wrapped adapter. Change and
 * invalidation events from the wrapped adapter are re-sent to this adapter's own observers.
 */
package com.cloud.cat.gaming.mvp.pay.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/***
 *  给非section的Adapter作一下包装
 **/
public class SectionAdapterWrapper extends BaseAdapter implements SectionAdapter {

    /**
     * Relays source events so list views attached to this wrapper refresh when the wrapped data
     * changes.
     */
    private DataSetObserver observer = new DataSetObserver() {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }

    };

    private ListAdapter adapter;

    public SectionAdapterWrapper(ListAdapter adapter) {
        this.adapter = adapter;
        // A null adapter is accepted here; getCount then returns 0 and getItem returns null.
        if (this.adapter != null) this.adapter.registerDataSetObserver(observer);
    }

    public int getSectionCount() {
        return 0;
    }

    public int getCountForSection(int section) {
        return 0;
    }

    public View getSectionView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public Object getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

}
