/*
 * ViewPager adapter that serves a caller-supplied list of fragments by position and can remove
 * them all from the fragment manager in one transaction.
 */
package com.talneria.trip.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talneria.trip.common.util.LogUtil;

import java.util.List;

public class ListFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private static final String TAG = "ListFragmentPagerAdapter";
    private List<T> mFragments;
    private FragmentManager mFm;

    public ListFragmentPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.mFm = fm;
        // The list is kept by reference, so the caller's later changes show up in getCount and
        // getItem.
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager rebuild its pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    public void removeAllPager() {
        if (mFragments != null && mFragments.size() > 0) {
            // Every fragment is removed in a single transaction; the list itself is left as it is,
            // so getCount does not change.
            FragmentTransaction transaction = mFm.beginTransaction();
            for (T fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            LogUtil.i(TAG, "removeAllPager mFragments.size()=" + mFragments.size());
        }
    }
}
