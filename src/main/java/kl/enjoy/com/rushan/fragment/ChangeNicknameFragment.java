/*
 * Edits the user's nickname. initData fills the text field from the stored preference and connects
 * the clear icon. tryLoadData, which onVisible calls, compares the field with the stored value and
 * either goes back, posts the change or asks for input. A successful post writes the new nickname
 * to the preference and to Constants.AppConfig.loginBean and then goes back; server errors and
 * failures show a toast. onHiddenChanged puts the stored value back in the field when the screen
 * is hidden.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 */

public class ChangeNicknameFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.edtNickname)
    EditText edtNickname;
    @BindView(R.id.topbar)
    TopBarView topbar;
    /**
     * A copy of the field taken in tryLoadData. The success callback stores this copy, not
     * whatever the field holds when the response arrives.
     */
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_nickname;
    }

    @Override
    protected void initData() {
        // onClick only clears the text field, so this fragment must be the listener for ivClear
        // alone.
        ivClear.setOnClickListener(this);

        edtNickname.setText(PrefsHelper.getInstance().getString("nickname"));
    }

    /**
     * The top bar's save button (handleRightClick) triggers the save attempt through tryLoadData.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        tryLoadData();
    }

    private void saveNickname() {
        JSONObject json = new JSONObject();

        try {
            json.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

         HttpLoader.getInstance(context).post(UrlBuilder.buildUrl("appUserApi/updateAppUser"), json.toString(), new ChildResponseCallback(context)  {

             // The nickname is stored locally only after the server accepts it. loginBean must not
             // be null here. The thread then sleeps 100 ms before going back.
             public void handleSuccess(LzyResponse<String> response) {
                 PrefsHelper.getInstance().putString("nickname", nickname);
                  Constants.AppConfig.loginBean.setNickname(nickname);
                 SystemClock.sleep(100);
                 FragmentNavigator.getInstance().goBack();
            }

            public void handleError(LzyResponse<String> response) {
                 showToast(response.msg);
            }

             @Override
             public void onError(Object data) {
                  // The server's error response is cast to a string response, and its msg is shown
                  // as a toast.
                  handleError((LzyResponse<String>) data);
             }

             @Override
             public void onFilure(String msg) {
                  showToast(msg);
             }

             @Override
             public void onSucess(Object data) {
                  handleSuccess((LzyResponse<String>)data);
             }
         });


    }

    /**
     * Empty input shows a toast and stays on screen. Input equal to the stored nickname goes back
     * without a request, and anything else calls saveNickname. Example: stored "abc" and field
     * "abc" goes back; field "abd" posts {"nickname":"abd"}.
     */
    public void tryLoadData() {
        nickname = edtNickname.getText().toString();

        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.equals(PrefsHelper.getInstance().getString("nickname"))) {
                FragmentNavigator.getInstance().goBack();
            } else {
                saveNickname();
            }
        } else {
            showToast("请先输入昵称再保存");
        }
    }


    /**
     * ivClear is the only view with this listener, so any click here means clear the field.
     */
    @Override
    public void onClick(View v) {
        edtNickname.setText("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restoring the field on hide means the next time the screen is shown, it starts from the
        // saved nickname instead of unsaved text.
        if (hidden){
            edtNickname.setText(PrefsHelper.getInstance().getString("nickname"));
        }
    }
}
