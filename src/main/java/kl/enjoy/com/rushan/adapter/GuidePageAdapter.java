/*
 * Supplies a list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter. That
 * base class can destroy and recreate a page's fragment as the user swipes. getCount and getItem
 * read the list passed to the constructor.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import kl.enjoy.com.rushan.base.BaseFragment;

public class GuidePageAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public GuidePageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? -1 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments == null ? null : fragments.get(i);

    }
}
