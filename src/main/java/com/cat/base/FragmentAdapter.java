/*
 * Feeds a pager from a list filled by addFragment in call order, so the first fragment added is
 * page 0. The pager's fragment manager asks getItem only for positions it holds no fragment for
 * yet, and there is no way to remove a page.
 */
package com.cat.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. Pages are told when they become visible through
 * setUserVisibleHint.
 */
public class FragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
        // Lets an attached pager pick up the new page count.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
