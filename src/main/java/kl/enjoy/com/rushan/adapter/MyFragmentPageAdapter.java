/*
 * Supplies pages to a ViewPager from a list of BaseFragment objects, reporting zero pages and a
 * null item while that list is null.
 */
package kl.enjoy.com.rushan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import kl.enjoy.com.rushan.base.BaseFragment;

public class MyFragmentPageAdapter extends FragmentPagerAdapter {


    private List<BaseFragment> fragments;

    /**
     * Being protected, it can be called only from this package or a subclass.
     */
    protected MyFragmentPageAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }
}
