package com.cloud.cat.gaming.mvp.pay.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 此类允许创建分区列表模式
 */
public interface KeyedListAdapter extends ListAdapter {

    /**
     * 检索此键控条目的视图.
     * @param position position in list
     * @param convertView View being reused
     * @param parent parent view
     * @return the view
     */
    public View getKeyedView(int position, View convertView, ViewGroup parent);

    /**
     * 给定一个列表位置,检索键值 
     * <p>Used to determine section grouping</p> 
     * @param position position in list
     * @return key value
     */
    public long getGroupKey(int position);

}
