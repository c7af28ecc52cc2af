/*
 * Shows one recharge order. initData reads a RechargeDetailBean from the "bean" argument and
 * passes it to bindDetail. bindDetail writes the pay type, remark, time, order number and
 * formatted amount into the bound views, and sets a fixed status image and description. cleanUp
 * finishes the host activity.
 */
package kl.enjoy.com.rushan.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.RechargeDetailBean;
import kl.enjoy.com.rushan.util.UrlBuilder;

public class RechargeDeatilFragment extends BaseFragment {

	@BindView(R.id.ivStatus)
	ImageView ivStatus;
	@BindView(R.id.tvMoney)
	TextView tvMoney;
	@BindView(R.id.tvBalance)
	TextView tvBalance;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.tvNumber)
	TextView tvNumber;
	@BindView(R.id.tvConsumType)
	TextView tvConsumType;
	@BindView(R.id.tvDetail)
	TextView tvDetail;
	@BindView(R.id.tvDes)
	TextView tvDes;

	private void bindDetail(RechargeDetailBean bean) {
		// Each value is concatenated with "", so a getter that returns null shows the text "null"
		// instead of throwing.
		tvConsumType.setText("" + bean.getPaytype());
		tvDes.setText("充值说明");
		ivStatus.setBackgroundResource(R.drawable.chong);
		tvDetail.setText("" + bean.getReamrk());
		tvTime.setText("" + bean.getOrderTime());
		tvNumber.setText("" + bean.getOrderNo());
		// The order amount goes into tvBalance through formatMoney; tvMoney is bound but not set
		// in this class.
		tvBalance.setText(UrlBuilder.formatMoney("" + bean.getOrderAmount()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_recharge_details;
	}

	@Override
	protected void initData() {
		Bundle bundle = getArgs();
		if (bundle != null) {
			// The cast expects "bean" to hold a RechargeDetailBean. If the key is absent,
			// bindDetail receives null and throws a NullPointerException at its first getter call.
			bindDetail((RechargeDetailBean) bundle.getSerializable("bean"));
			saveArguments(null);
		}
	}

	@Override
	public void cleanUp() {
		activity.finish();
	}

}
