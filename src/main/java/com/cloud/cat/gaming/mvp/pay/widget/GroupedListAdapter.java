/*
 * Wraps a KeyedListAdapter so a list can show sections: item data and views pass through
 * unchanged, while sections are derived from each item's group key. Groups are built in the
 * constructor and rebuilt whenever the source reports a change or invalidation, after which this
 * adapter notifies its own observers. Each section's header is the source's keyed view for the
 * first item of that group.
 */
package com.cloud.cat.gaming.mvp.pay.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个实现SectionAdapter的包装
 * 接受直接作为构造函数的参数的KeyedListAdapter
 * 并按键值自动生成分组
 */
public class GroupedListAdapter extends BaseAdapter implements SectionAdapter {

    private KeyedListAdapter sourceAdapter;
    /**
     * One entry per distinct key, in order of that key's first appearance; replaced wholesale by
     * each buildGroups call.
     */
    private Group[] groups;

    public GroupedListAdapter(KeyedListAdapter sourceAdapter) {
        this.sourceAdapter = sourceAdapter;
        this.sourceAdapter.registerDataSetObserver(new RegroupObserver());
        // With an empty source the array is empty, so getSectionCount returns 0.
        this.groups = buildGroups(this.sourceAdapter);
    }

    public int getCount() {
        return sourceAdapter.getCount();
    }

    public Object getItem(int position) {
        return sourceAdapter.getItem(position);
    }

    public long getItemId(int position) {
        return sourceAdapter.getItemId(position);
    }

    public int getItemViewType(int position) {
        return sourceAdapter.getItemViewType(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        //和源资料一样返回
        return sourceAdapter.getView(position, convertView, parent);
    }

    public int getViewTypeCount() {
        return sourceAdapter.getViewTypeCount();
    }

    public boolean hasStableIds() {
        return sourceAdapter.hasStableIds();
    }

    /**
     * section must lie in 0 to getSectionCount()-1, otherwise the array access throws.
     */
    public int getCountForSection(int section) {
        return groups[section].getSize();
    }

    public View getSectionView(int section, View convertView, ViewGroup parent) {
        //用分组第一个位置的条目生成视图
        return sourceAdapter.getKeyedView(groups[section].getFirstPosition(), convertView, parent);
    }

    @Override
    public int getSectionCount() {
        return groups.length;

    }

    /**
     * 这个方法返回一个分组数组，表示每个唯一键值
     */
    protected Group[] buildGroups(KeyedListAdapter keyedAdapter) {
        Map<Long, Group> groupMap = new HashMap<Long, Group>();
        List<Group> groupList = new ArrayList<Group>();
        // Items sharing a key join one group even when separated, so a group need not be a
        // contiguous run. For keys 5,5,7,5 this yields key 5 with first position 0 and size 3,
        // then key 7 with first position 2 and size 1.
        for (int idx = 0; idx < keyedAdapter.getCount(); ++idx) {
            long key = keyedAdapter.getGroupKey(idx);
            Group group = groupMap.get(key);
            if (group == null) {
                // Count starts at 0; the increment below counts this first item too.
                group = new Group(idx);
                groupList.add(group);
            }
            group.increment();
            groupMap.put(key, group);
        }
        return groupList.toArray(new Group[groupList.size()]);
    }

    private final class RegroupObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Groups are recomputed before notifying, so observers that query sections see the new
            // layout.
            groups = buildGroups(sourceAdapter);
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            groups = buildGroups(sourceAdapter);
            notifyDataSetInvalidated();
        }

    }

    private class Group {
        private int firstPosition;
        private int count;

        public Group(int firstPosition) {
            this.firstPosition = firstPosition;
            this.count = 0;
        }

        public int getSize() {
            return count;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        public void increment() {
            ++count;
        }
    }

}
