/*
 * First step of changing a password. The user enters the current password, and it is compared with
 * the stored value. On a match, the getEncText value goes to ResetPwdFragment as oldPwd.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.util.FormatValidator;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.widget.InputBoxView;

public class OldPwdFragment extends BaseFragment {
    @BindView(R.id.input_box_view)
    InputBoxView edtPwd;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * Raw text used for the empty and format checks; the comparison itself uses getEncText.
     */
    private String inputPwd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_old_pwd;
    }

    @Override
    protected void initData() {
        initPasswordInput();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The input is emptied each time the screen is shown again, so a typed password is not
        // left behind.
        if (!hidden) {
            edtPwd.getEt().setText("");
        }
    }

    private void initPasswordInput() {
        edtPwd.getEt().setHint("原登录密码");
        edtPwd.getEt().setText("");
    }

    private boolean validatePassword() {
        boolean valid = false;
        inputPwd = edtPwd.getETText();
        // A match passes at once and skips the format checks. Otherwise exactly one error is set,
        // in the order empty, bad format, mismatch, and the result stays false.
        if (edtPwd.getEncText().equals(helper.getString("password"))) {
            valid = true;
        } else {
            if (TextUtils.isEmpty(inputPwd)) {
                edtPwd.getEt().setError("密码为空");
            } else if (!FormatValidator.isValidPassword(inputPwd)) {
                edtPwd.getEt().setError("密码格式错误");
            } else if (!edtPwd.getEncText().equals(helper.getString("password"))) {
                edtPwd.getEt().setError("密码错误");
            }
        }
        return valid;
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        if (validatePassword()) {
            Bundle bundle = new Bundle();
            bundle.putString("oldPwd", edtPwd.getEncText());
            FragmentNavigator.getInstance().showScreenWithArgs((Activity) context, "ResetPwdFragment", bundle);
        }
    }
}
