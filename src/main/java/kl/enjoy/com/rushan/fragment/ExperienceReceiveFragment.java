/*
 * Lists experience items with status 2, the value the shared base class reads through getStatus.
 */
package kl.enjoy.com.rushan.fragment;

import kl.enjoy.com.rushan.base.BaseExperienceRefachFragment;

//体验已领取界面
public class ExperienceReceiveFragment extends BaseExperienceRefachFragment {
    private int receiveStatus = 2;

    @Override
    protected int getStatus() {
        return receiveStatus;
    }
}
