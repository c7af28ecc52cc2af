/*
 * Lists experience items with status 3, the value the shared base class reads through getStatus.
 */
package kl.enjoy.com.rushan.fragment;

import kl.enjoy.com.rushan.base.BaseExperienceRefachFragment;

/*过期*/
public class ExperienceOverdueFragment extends BaseExperienceRefachFragment {
    private int overdueStatus = 3;

    @Override
    protected int getStatus() {
        return overdueStatus;
    }
}
