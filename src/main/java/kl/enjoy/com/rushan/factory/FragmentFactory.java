package kl.enjoy.com.rushan.factory;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.fragment.CardServerFragment;
import kl.enjoy.com.rushan.fragment.GoingOutFragment;
import kl.enjoy.com.rushan.fragment.MeDetialFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the page of each bottom-bar tab of MainActivity. One page per tab is made and kept, so
 * every call with the same tab id returns the same fragment.
 */
public class FragmentFactory {

    private static FragmentFactory instance;
    /**
     * One fragment per tab id for the life of the process. Entries are never removed, so a
     * recreated MainActivity gets the old instances.
     */
    private Map<Integer, BaseFragment> fragments = new HashMap<>();

    private FragmentFactory() {
    }

    public static FragmentFactory getInstance() {
        if (instance == null) {
            synchronized (FragmentFactory.class) {
                if (instance == null) {
                    instance = new FragmentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an id that is not one of the three tabs, and caches nothing for it.
     */
    public BaseFragment createFragment(int tabId) {
        BaseFragment fragment = fragments.get(tabId);
        if (fragment == null) {
            if (tabId == R.id.card_service) {
                fragment = new CardServerFragment();
            } else if (tabId == R.id.going_out) {
                fragment = new GoingOutFragment();
            } else if (tabId == R.id.me_detial) {
                fragment = new MeDetialFragment();
            }
            if (fragment != null) {
                fragments.put(tabId, fragment);
            }
        }
        return fragment;
    }
}
