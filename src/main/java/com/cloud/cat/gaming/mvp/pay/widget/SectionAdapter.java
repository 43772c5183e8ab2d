package com.cloud.cat.gaming.mvp.pay.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 *  listAdapter支持分组，在指定的分组下包装一个element
 */
public interface SectionAdapter extends ListAdapter {

	/**
	 * @return 分组数
	 */
	public int getSectionCount();

	/**
	 * @return 指定分组的条目数
	 */
	public int getCountForSection(int section);

	/**
	 * 给指定分组生成一个View
	 */
	public View getSectionView(int section, View convertView, ViewGroup parent);

}
