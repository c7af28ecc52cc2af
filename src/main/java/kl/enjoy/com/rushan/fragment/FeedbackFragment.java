/*
 * Lets the user submit feedback text with an optional email address. A click on the submit button
 * runs validation in tryLoadData, which either reports a problem on screen or passes the trimmed
 * text to postFeedback. postFeedback serializes the text with buildFeedbackJson and POSTs it. On
 * success the inputs are cleared and the fragment navigates back. initData adds focus handling
 * that hides each field's hint while it is being edited.
 */
package kl.enjoy.com.rushan.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FormatValidator;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends BaseFragment implements View.OnFocusChangeListener {


    @BindView(R.id.et_feed_back)
    EditText mEtFeedBack;
    @BindView(R.id.et_e_mail)
    EditText mEtEMail;
    @BindView(R.id.btnLogin)
    TextView mBtnLogin;

    public FeedbackFragment() {
        // Required empty public constructor
    }


    @OnClick(R.id.btnLogin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                tryLoadData();
                break;
        }
    }

    /**
     * Feedback text is required. The email is optional: it is sent as an empty string when blank,
     * and checked with FormatValidator only when something was typed, with a rejected address
     * marked on its field.
     */
    private void tryLoadData() {
        String url = UrlBuilder.getUrl("appFeedBackApi/addAppFeedBack");
        String feedback = mEtFeedBack.getText().toString().trim();
        String email = mEtEMail.getText().toString().trim();
        if (!TextUtils.isEmpty(feedback)) {
            if (TextUtils.isEmpty(email)) {
                postFeedback(url, feedback, email);
            } else {
                if (FormatValidator.isEmail(email)) {
                    postFeedback(url, feedback, email);
                } else {
                    mEtEMail.setError("请正确填写您的邮箱");
                }
            }
        } else {
            showToast("请先填写您的宝贵意见再提交");
        }
    }

    private void postFeedback(String url, String feedback, String email) {
        String params = buildFeedbackJson(feedback, email);
        // Server errors and transport failures get different toasts, and neither clears the
        // inputs, so the user can resubmit.
        HttpLoader.getInstance(activity).post(url, params, new ChildResponseCallback<LzyResponse<String>>(activity) {
            @Override
            public void onError(LzyResponse<String> stringLzyResponse) {
                showToast("提交失败，请您重新提交");
            }

            @Override
            public void onFilure(String error) {
                showToast("服务器异常，请稍后再试");
            }

            @Override
            public void onSucess(LzyResponse<String> lzyResponse) {
                // The fields are cleared before navigating back, so the form starts empty if this
                // fragment instance is shown again.
                mEtEMail.setText("");
                mEtFeedBack.setText("");
                showToast("提交成功，感谢您的宝贵建议");
                FragmentNavigator.getInstance().goBack();

            }
        });
    }

    private String buildFeedbackJson(String feedback, String email) {
        JSONObject jsonObject = new JSONObject();
        // json stays null only if a put throws, so the caller then receives null rather than a
        // partial body.
        String json = null;
        try {
            jsonObject.put("content", feedback);
            jsonObject.put("contactway", email);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initData() {
        // Both fields share this fragment as their focus listener; onFocusChange tells them apart
        // by view id.
        mEtFeedBack.setOnFocusChangeListener(this);
        mEtEMail.setOnFocusChangeListener(this);
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param view     The view whose state has changed.
     * @param hasFocus The new focus state of view.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A field's hint is removed while it has focus and restored from string resources when it
        // loses focus.
        switch (view.getId()) {
            case R.id.et_feed_back:
                if (hasFocus) {
                    mEtFeedBack.setHint(null);
                } else {
                    mEtFeedBack.setHint(getString(R.string.imput_feed_back));
                }
                break;
            case R.id.et_e_mail:
                if (hasFocus) {
                    mEtEMail.setHint(null);
                } else {
                    mEtEMail.setHint(getString(R.string.imput_meil));
                }
                break;
        }
    }
}
