/*
 * Lets the user choose a recharge amount and card number, then opens RechargeLisFragment with both
 * values. The amount field is shared state: a grid tap or the adapter's "other" callback updates
 * it, and at submit it is read again from edtMoney whenever the custom-amount row is visible.
 * onHiddenChanged fills the card field from the arguments each time the fragment is shown again.
 * ivSelectNo opens MyCartoonListFragment to pick a card.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.RechargeAdapter;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.RechargeBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.widget.AutoTextView;
import kl.enjoy.com.rushan.widget.WheelpickerDialog;

public class RechargeFragment extends BaseFragment {

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btnRecharge)
    Button btnRecharge;
    @BindView(R.id.llInput)
    LinearLayout llInput;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.auto)
    AutoTextView auto;
    @BindView(R.id.ivSelectNo)
    ImageView ivSelectNo;

    private WheelpickerDialog pickerDialog = null;
    private RechargeAdapter adapter;
    /**
     * Holds the chosen amount as display text. It may carry a "元" suffix, which is removed on
     * submit. If it equals the "其他金额" label, it is rejected.
     */
    private String amount = "";
    private boolean customAmount = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initData() {
        hideKeyboard();
        adapter = new RechargeAdapter((Activity) context, false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The amount is taken from the bean at the tapped position; adapter.selectItem
                // marks that cell as the selected one.
                RechargeBean rechargeBean = (RechargeBean) parent.getAdapter().getItem(position);
                adapter.selectItem(position);
                amount = rechargeBean.getAmount();
            }
        });
        adapter.notifyDataSetChanged();
        adapter.setListener(new RechargeAdapter.OnSelectListener() {

            @Override public void onOtherSelected(boolean isSelected) {
                if (isSelected) {
                    llInput.setVisibility(View.VISIBLE);
                    // This reads the input at the moment "other" is selected, which is often still
                    // empty. The submit handler reads edtMoney again, so later typing is not lost.
                    amount = edtMoney.getText().toString();
                }
                else llInput.setVisibility(View.GONE);
            }
        });
        auto.setField("history");
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Bundle bundle = getArgs();
            if (bundle != null) {
                // The "" default means a missing "cardNo" key clears the field instead of leaving
                // the old number.
                auto.setText(bundle.getString("cardNo", ""));

                // After the text is filled in, this closes any suggestion list, moves the cursor
                // to the end of the number and hides the cursor.
                auto.getAuto().dismissDropDown();
                auto.getAuto().setSelection(auto.getAuto().getText().length());
                auto.getAuto().setCursorVisible(false);
            }
        }
    }

    @OnClick({R.id.btnRecharge, R.id.ivSelectNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRecharge:
                if (llInput.getVisibility() == View.VISIBLE) {//其他金额以输入框当前内容为准
                    amount = edtMoney.getText().toString();
                }
                // For example, a grid pick of "50元" passes, while a visible custom row left empty
                // gives "" and shows the toast. Only emptiness and the label text are checked
                // here.
                if (!TextUtils.isEmpty(amount) && !"其他金额".equals(amount)) {
                    // The card number is checked only after the amount passes, so an empty amount
                    // gives the amount message even when the card field is also empty.
                    if (TextUtils.isEmpty(auto.getText().toString())) {
                        ToastUtil.showLong(context, "请输入卡号");
                        return;
                    }

                    auto.saveHistory("history");
                    // For example, "50元" becomes "50" before it is put into the bundle as
                    // selectMoney.
                    amount = amount.replace("元", "");
                    // Written to the shared static config before the next screen is shown.
                    Constants.AppConfig.rechargeSource = "2";
                    Bundle bundle = new Bundle();
                    bundle.putString("selectMoney", amount);
                    bundle.putString("cardnum", auto.getText().toString());
                    // context is cast to BaseActivity, so this fragment must be hosted by a
                    // BaseActivity. The bundle keys selectMoney and cardnum are what
                    // RechargeLisFragment receives.
                    FragmentNavigator.getInstance().showScreenWithArgs((BaseActivity) context, "RechargeLisFragment", bundle);
                } else
                    ToastUtil.showLong(context, "请输入10-200的10的整数倍");
                break;
            case R.id.ivSelectNo:
                //选卡片
                FragmentNavigator.getInstance().showScreen(activity, "MyCartoonListFragment");
                break;
        }
    }
}
