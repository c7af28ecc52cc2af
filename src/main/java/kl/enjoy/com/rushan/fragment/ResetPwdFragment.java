/*
 * Password change screen: the old password arrives as the "oldPwd" argument and the user types a
 * new one into an InputBoxView. tryLoadData reads the argument, then saves null arguments, each
 * time the fragment is created or shown again. On submit, validateNewPwd checks that the new
 * password is present, well formed and different from the old one. submitNewPwd then sends both to
 * the update endpoint and, on success, stores the new value and closes the activity.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FormatValidator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.InputBoxView;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdFragment extends BaseFragment {

    @BindView(R.id.input_box_view)
    InputBoxView edtPwd;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    /**
     * The input box's raw text, used only for the empty and format checks; the request and the
     * stored value use getEncText instead.
     */
    private String newPwd;
    /**
     * Read from the oldPwd argument; it stays null if no arguments were ever delivered.
     */
    private String oldPwd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_pwd;
    }

    @Override
    protected void initData() {
        tryLoadData();
    }

    /**
     * Checks run in order and the first failure sets its message on the inner EditText. Returns
     * true only when all three checks pass; for example, a well-formed password whose getEncText
     * equals oldPwd returns false with the third error.
     */
    private boolean validateNewPwd() {
        boolean valid = false;
        newPwd = edtPwd.getETText();
        if (TextUtils.isEmpty(newPwd)) {
            edtPwd.getEt().setError("密码为空");
        } else if (!FormatValidator.isValidPassword(newPwd)) {
            edtPwd.getEt().setError("密码格式错误");
        } else if (edtPwd.getEncText().equals(oldPwd)){
            edtPwd.getEt().setError("新密码不能和原密码一致");
        } else if (!TextUtils.isEmpty(newPwd) && FormatValidator.isValidPassword(newPwd)) {
            valid = true;
        }

        return valid;

    }

    public void tryLoadData() {
        // The box is emptied on every load, so text typed before the fragment was hidden does not
        // carry over.
        edtPwd.getEt().setText("");
        Bundle bundle = getArgs();
        if (bundle != null) {
            oldPwd = bundle.getString("oldPwd");
            // saveArguments(null) follows the read; whenever getArgs returns null on a later load,
            // oldPwd keeps its previous value.
            saveArguments(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible, so arguments delivered while it was
        // hidden are picked up.
        if (!hidden) {
            tryLoadData();
        }
    }

    public void submitNewPwd(){
        JSONObject json = new JSONObject();
        try {
            json.put("oldPwd", oldPwd);
            json.put("newPwd", edtPwd.getEncText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress is dismissed in every callback path below; on success the activity is
        // finished first.
        showProgress("");

        String url = UrlBuilder.buildUrl("appUserApi/updatePwd");
        HttpLoader.getInstance(context).get(url, json.toString(), new ChildResponseCallback(context) {


            public void handleSuccess(LzyResponse<Object> response) {
                // Stores the same getEncText value that was sent as newPwd.
                PrefsHelper.getInstance().putString("password", edtPwd.getEncText());
                activity.finish();
                dismissProgress();
            }

            public void handleFailure(LzyResponse<Object> response) {
                ToastUtil.showLong(context, response.msg);
                dismissProgress();
            }

            @Override
            public void onError(Object result) {
                handleFailure((LzyResponse) result);
            }

            @Override
            public void onFilure(String message) {
                // A transport failure shows the raw message and leaves the activity open so the
                // user can try again.
                ToastUtil.showLong(context, message);
                dismissProgress();
            }

            @Override
            public void onSucess(Object result) {
                handleSuccess((LzyResponse) result);
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        hideKeyboard();
        if (validateNewPwd()){
            submitNewPwd();
        }
    }
}
