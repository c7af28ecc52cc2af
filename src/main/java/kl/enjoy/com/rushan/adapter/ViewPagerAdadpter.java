package kl.enjoy.com.rushan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of fragments that the host hands over with setFragments, usually after the
 * adapter is already set on the ViewPager.
 */
public class ViewPagerAdadpter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdadpter(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the pages and refreshes the pager. */
    public void setFragments(List<Fragment> fragments) {
        // Kept by reference. A null list pages nothing.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // This is called only when the FragmentManager holds no fragment for this position's id.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * One id per fragment object, so a new list (or a new adapter on the same pager) shows its own
     * fragments instead of the ones the FragmentManager still holds for the same positions.
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each attached fragment with this id and reuses a fragment
        // whose tag matches.
        return System.identityHashCode(fragments.get(position));
    }

    /** Pages whose fragment left the list are removed on notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // A kept fragment moves to its new index. POSITION_NONE makes the pager drop that page.
        return index >= 0 ? index : POSITION_NONE;
    }
}
