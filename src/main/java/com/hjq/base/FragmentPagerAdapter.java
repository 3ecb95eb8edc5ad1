/*
 * Pages a ViewPager through fragments kept in a list in the order they were added. getItem and
 * getCount read that list, and only the current page's fragment is moved to the resumed state.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : ViewPager 的 Fragment 适配器，按添加顺序分页
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
        // Tells the ViewPager that the page count changed, so the new page becomes reachable.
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

    /**
     * 按 Fragment 的类找到它的页码，找不到时返回 -1
     */
    public int getFragmentIndex(Class<? extends Fragment> clazz) {
        if (clazz != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Compares class names exactly, so a subclass of clazz does not match, and the
                // first match wins. Example: for the list [A, B, A] and clazz A the result is 0; a
                // null clazz gives -1.
                if (clazz.getName().equals(fragments.get(i).getClass().getName())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
