/* Stand-in for the roughike BottomBar library (not served): listener told when another tab is selected. */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
