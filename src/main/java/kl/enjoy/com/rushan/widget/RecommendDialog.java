/*
 * Lets the user rate a bus on four star bars and posts the ratings. initView sets every bar to
 * zero and shows the plate number after a fixed prefix. A click on the cancel image dismisses the
 * dialog. A click on submit shows a waiting dialog and sends the scores with the saved phone
 * number and vehicle details. On success it closes the dialog and finishes the activity passed in
 * as context; on error it only shows the message.
 */
package kl.enjoy.com.rushan.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.bean.GetStationInfo;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.VehicleInfoModel;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.PrefsHelper;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;

public class RecommendDialog extends BaseDialog {


    @BindView(R.id.ratingBar1)
    StarView ratingBar1;
    @BindView(R.id.ratingBar2)
    StarView ratingBar2;
    @BindView(R.id.ratingBar3)
    StarView ratingBar3;
    @BindView(R.id.ratingBar4)
    StarView ratingBar4;
    @BindView(R.id.tv_bus_no)
    TextView mTvBusNo;
    /**
     * May be null; every read of it falls back to an empty string.
     */
    private VehicleInfoModel vehicleInfo;
    private Context context;

    public RecommendDialog(@NonNull Context context, VehicleInfoModel vehicleInfo) {
        super(context);
        this.vehicleInfo = vehicleInfo;
        this.context = context;
    }

    private void submitEvaluation() {
        // Scores above 5 are cut to 5, so 5.5 becomes 5; lower values pass unchanged.
        double star1 = ratingBar1.getStar() > 5 ? 5 : ratingBar1.getStar();
        double star2 = ratingBar2.getStar() > 5 ? 5 : ratingBar2.getStar();
        double star3 = ratingBar3.getStar() > 5 ? 5 : ratingBar3.getStar();
        double star4 = ratingBar4.getStar() > 5 ? 5 : ratingBar4.getStar();
        // The four scores become label:score pairs joined by commas, each score printed as a
        // decimal such as 4.0.
        String evaluationType = "安全驾驶" + ":" + star1 + "," + "服务态度" + ":" + star2 + "," + "班次达标" + ":" + star3 + "," + "制服统一" + ":" + star4;
        LogUtil.error("evalua====" + evaluationType);
        // Every one of the three callbacks below dismisses this waiting dialog before showing a
        // toast.
        WaitingDialogManager.getInstance().show(activity);

        HttpParams params = new HttpParams();
        params.put("userName", PrefsHelper.getInstance().getString("phone"));
        params.put("evaluationType", evaluationType);
        // Without vehicle info each vehicle field is sent as an empty string rather than left out.
        params.put("lineRoadId", vehicleInfo != null ? vehicleInfo.getLineRoadId() : "");
        params.put("terminalno", vehicleInfo != null ? vehicleInfo.getTerminalno() : "");
        params.put("companyId", vehicleInfo != null ? vehicleInfo.getCompanyId() : "");
        params.put("licensePlate", vehicleInfo != null ? vehicleInfo.getPlateNumber() : "");
        params.put("cityId", vehicleInfo != null ? vehicleInfo.getCityId() : "");
        params.put("cityname", vehicleInfo != null ? vehicleInfo.getCityname() : "");
        HttpLoader.getInstance(activity).postNoParam(UrlBuilder.buildUrl("appServiceEvaluationApi/addAppServiceEvaluatio"), params, new ChildResponseCallback<LzyResponse<GetStationInfo>>(activity) {
            @Override
            public void onSucess(LzyResponse<GetStationInfo> lzyResponse) {
                WaitingDialogManager.getInstance().dismiss();
                showToast("提交成功");
                // context must be an Activity, or the cast throws after the dialog has already
                // been dismissed.
                dismiss();
                ((Activity)context).finish();
            }

            @Override
            public void onError(LzyResponse<GetStationInfo> lzyResponse) {
                WaitingDialogManager.getInstance().dismiss();
                // On error or failure the dialog stays open with its ratings, so the user can
                // submit again.
                showToast(lzyResponse.msg);
            }

            @Override
            public void onFilure(String s) {
                WaitingDialogManager.getInstance().dismiss();
                showToast(s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recommend;
    }

    @Override
    protected void initView() {
        ratingBar1.setStar(0);
        ratingBar2.setStar(0);
        ratingBar3.setStar(0);
        ratingBar4.setStar(0);
        // Without vehicle info only the prefix is shown.
        mTvBusNo.setText("粤" + (vehicleInfo != null ? vehicleInfo.getPlateNumber() : ""));
    }

    @OnClick({R.id.img_cancel, R.id.submit})
    public void onViewClicked(View view) {
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.submit:
                submitEvaluation();
                break;
        }
    }
}
