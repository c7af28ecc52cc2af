/*
 * A bus-service complaint screen where the user ticks preset problems in a two-column grid, enters
 * a line name, types up to 200 characters and attaches media in a three-column grid. initView sets
 * the static instance field, builds both lists and the text limiter, and shows a must-read dialog
 * until a preference flag is true. addPhoto is public and puts each new item in front of the
 * starting empty item. submit validates the inputs in a fixed order, joins the ticked problems
 * with commas, collects the media paths and posts them in one file upload, and closes the screen
 * on success.
 */
package kl.enjoy.com.rushan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.ComplainCameraAdapter;
import kl.enjoy.com.rushan.adapter.QAAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.bean.ComplainModel;
import kl.enjoy.com.rushan.bean.GetStationInfo;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.QAModel;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;
import kl.enjoy.com.rushan.widget.TopNavigationBar;
import kl.enjoy.com.rushan.widget.TsMustDialog;

/**
 * 公交投诉
 */

public class BusComplainActivity extends BaseActivity implements ComplainCameraAdapter.OnAddClickListener, TopNavigationBar.ReturnClickListener {

    @BindView(R.id.top_navigation_bar)
    TopNavigationBar mTopNavigationBar;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.edit_line)
    EditText edit_line;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.rv_camera)
    RecyclerView rv_camera;//添加相册
    @BindView(R.id.rv_qa)
    RecyclerView rv_qa;//常见问题列表

    /**
     * Set to the running activity in initView so that other code can reach addPhoto; nothing in
     * this class clears it.
     */
    public static BusComplainActivity instance;
    private ComplainCameraAdapter cameraAdapter;
    /**
     * Holds the media shown in rv_camera; index 0 is the newest item, and the empty model added in
     * initCameraList stays last.
     */
    private List<ComplainModel> complainModels;

    private QAAdapter qaAdapter;
    private List<QAModel> qaModels;

    /**
     * Preset complaint categories; each becomes one checkable QAModel in rv_qa, and submit sends
     * the descriptions of the checked ones.
     */
    private String[] defaultQuestions = {"司机态度恶劣", "经常急刹车", "超额载人", "站点不停车", "车辆卫生", "不准点发车"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_complain;
    }

    @Override
    public void initView() {
        mTopNavigationBar.setTvTitle("公交服务投诉");
        mTopNavigationBar.setTvReturnClickListener(this);
        instance = this;
        initQaList();
        initCameraList();

        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Remembers the text at exactly 200 chars.
                if (charSequence.toString().length() == 200) {
                    lastText = charSequence.toString();
                }
                if (charSequence.toString().length() > 200) {
                    // The first 200 chars are restored, also after a paste that jumps past 200;
                    // setText re-enters onTextChanged with them, which then updates the counter.
                    lastText = charSequence.toString().substring(0, 200);
                    edit_content.setText(lastText);
                    showToast("不能超出200个字");
                } else {
                    // The counter shows the current length, e.g. 37 characters gives "37/200".
                    tv_limit.setText(charSequence.toString().length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //必读
        if (!PrefsHelper.getInstance().getBoolean("IsTouSu")) {
            // The dialog appears whenever the IsTouSu preference is false; this class only reads
            // that flag and never writes it.
            new TsMustDialog(activity).show();
        }
    }


    /**
     * Builds one unchecked model per preset in array order, so the grid shows them two per row in
     * the same order.
     */
    private void initQaList() {
        qaModels = new ArrayList<>();
        for (String qa : defaultQuestions) {
            QAModel qaModel = new QAModel();
            qaModel.setDes(qa);
            qaModel.setCheck(false);
            qaModels.add(qaModel);
        }
        qaAdapter = new QAAdapter(activity, qaModels);
        rv_qa.setLayoutManager(new GridLayoutManager(activity, 2));
        rv_qa.setAdapter(qaAdapter);
    }

    /**
     * The list starts with one model whose bitmap is null, laid out three per row; this activity
     * receives the adapter's add taps through OnAddClickListener.
     */
    private void initCameraList() {
        complainModels = new ArrayList<>();
        ComplainModel model = new ComplainModel();
        complainModels.add(model);
        model.setBitmap(null);
        rv_camera.setLayoutManager(new GridLayoutManager(activity, 3));
        cameraAdapter = new ComplainCameraAdapter(activity, complainModels);
        cameraAdapter.setOnAddClickListener(this);
        rv_camera.setAdapter(cameraAdapter);
    }

    /**
     * The binding attaches only tv_submit to this handler, so the switch has one case.
     */
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order: at least one ticked problem, then a non-blank line name, then non-blank
     * content; the first failure shows a toast and returns before anything is sent.
     */
    private void submit() {
        HttpParams params = new HttpParams();
        StringBuffer sb = new StringBuffer();
        boolean isValid = false;
        for (QAModel model : qaModels) {
            if (model.isCheck()) {
                // Every ticked item gets a leading comma, so substring(1) below removes the first
                // one. For example, two ticks give ",A,B" and send "A,B"; isValid guarantees the
                // buffer is not empty by then.
                sb.append("," + model.getDes());
                isValid = true;
            }
        }
        if (!isValid) {
            showToast("请至少选择一项常见问题");
            return;
        }
        if (edit_line.getText().toString().trim().equals("")) {
            showToast("投诉线路不能为空");
            return;
        }
        if (edit_content.getText().toString().trim().equals("")) {
            showToast("输入框内容不能为空");
            return;
        }
        params.put("complaintsType", sb.toString().substring(1));
        // Content and line name are sent as typed; trim is used only in the blank checks above.
        params.put("content", edit_content.getText().toString());
        params.put("lineName", edit_line.getText().toString());
        // The user is identified by the phone value stored in preferences.
        params.put("userName", PrefsHelper.getInstance().getString("phone"));
        List<File> files = new ArrayList<>();
        // Only models with a non-null path become files, so the starting empty model and any item
        // added with a null path are not uploaded.
        for (ComplainModel model : complainModels) {
            if (model.getVedioUrl() != null) {
                files.add(new File(model.getVedioUrl()));
            }
        }
        // The waiting dialog shown here is dismissed in onSucess before the screen finishes.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(activity).postFiles(UrlBuilder.getUrl("appClientComplaintsApi/clientComplaintsFile"), params, files, new ChildResponseCallback<LzyResponse<GetStationInfo>>(activity) {
            @Override
            public void onSucess(LzyResponse<GetStationInfo> response) {
                WaitingDialogManager.getInstance().dismiss();
                showToast("提交成功");
                finish();
            }

            @Override
            public void onError(LzyResponse<GetStationInfo> response) {
                showToast(response.msg);
            }

            @Override
            public void onFilure(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void onAddClick(int type) {
        // Every add tap opens CameraActivity, whatever the type value.
        startActivity(new Intent(activity, CameraActivity.class));
    }

    private String lastText;//超出200字时恢复的内容

    /**
     * Each new item is inserted at index 0 and the whole list is refreshed, so the newest media
     * appears first. The tips text is hidden once anything is added, and videoUrl is the path that
     * submit later uploads.
     */
    public void addPhoto(Bitmap bitmap, String videoUrl, int type) {
        tv_tips.setVisibility(View.GONE);
        ComplainModel model = new ComplainModel();
        model.setType(type);
        model.setVedioUrl(videoUrl);
        model.setBitmap(bitmap);
        complainModels.add(0, model);
        cameraAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReturnClicked() {
        // Finishes the screen, then hides the keyboard.
        finish();
        hideKeyboard();
    }
}
