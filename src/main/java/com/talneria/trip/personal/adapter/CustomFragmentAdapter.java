/*
 * Feeds fixed, pre-built fragments and their tab titles to a view pager. The constructor copies
 * both lists. The page count comes from fragments only, so the titles list needs at least as many
 * entries or getPageTitle throws.
 */
package com.talneria.trip.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabsStrs = new ArrayList<>();

    public CustomFragmentAdapter(FragmentManager fm, ArrayList<String> list, ArrayList<Fragment> fragments) {
        super(fm);
        if (null != list && list.size() > 0) {
            tabsStrs.clear();
            tabsStrs.addAll(list);
        }
        if (null != fragments && fragments.size() > 0) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabsStrs.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same pre-built instance each time. FragmentPagerAdapter asks for it only
        // when its manager holds no fragment for that position.
        return fragments.get(position);
    }

}
