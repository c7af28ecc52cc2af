/*
 * Account-and-password menu with two rows. Tapping the first opens "OldPwdFragment" through
 * FragmentNavigator. Tapping the second sets Constants.AppConfig.loginType to "3" and opens
 * "PhonePwdFragment" with an empty argument Bundle.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.FragmentNavigator;

public class AccountPwdFragment extends BaseFragment{

    @BindView(R.id.llLoginPwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_pwd;
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.llLoginPwd, R.id.llPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLoginPwd:
                //登陆密码设置
                FragmentNavigator.getInstance().showScreen((Activity) context,"OldPwdFragment");
                break;
            case R.id.llPhone:
                //手机号码设置
                Bundle  phoneArgs = new Bundle();
                // Set before navigating, so the phone screen starts with loginType already "3".
                Constants.AppConfig.loginType ="3";
                FragmentNavigator.getInstance().showScreenWithArgs((Activity) context,"PhonePwdFragment",phoneArgs);
                break;
        }
    }
}
