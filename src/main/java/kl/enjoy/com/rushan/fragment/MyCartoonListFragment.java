/*
 * Lists the cards registered to the stored phone number, loaded from the "cardApi/findCardList"
 * endpoint, and switches between the list and an empty placeholder depending on the result.
 * initData runs with the views already bound: it shows the add button only when UrlBuilder.hasNfc
 * reports true, attaches the adapter and the row click listener, then calls tryLoadData. The
 * cartoons field is shared by the three network callbacks and the row click handler. A tapped row
 * records the card's serial number and opens the balance detail screen with the card as its
 * argument.
 */
package kl.enjoy.com.rushan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.adapter.MyCartoonAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.CartoonBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.WaitingDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCartoonListFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    private MyCartoonAdapter cartoonAdapter;
    /**
     * Starts empty and is replaced by the response list on success only, so the error paths redraw
     * whatever the last successful load left. Before any success that is this empty list, and the
     * empty view is shown.
     */
    private List<CartoonBean> cartoons = new ArrayList<>();

    public void tryLoadData() {
        JSONObject object = new JSONObject();
        try {
            // The phone number is read from the helper store under "phone"; when it is absent an
            // empty string is sent.
            object.put("telephone", helper.getString("phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each of the three callbacks dismisses this dialog, so a new callback path must dismiss
        // it too or the dialog stays up.
        WaitingDialogManager.getInstance().show(activity);
        HttpLoader.getInstance(context).get(UrlBuilder.getUrl("cardApi/findCardList"), object.toString(), new ChildResponseCallback<LzyResponse<List<CartoonBean>>>(context) {
            @Override
            public void onSucess(LzyResponse<List<CartoonBean>> response) {
                // response.data may be null; the check below then takes the empty-view branch, and
                // the row click guard also tolerates null.
                cartoons = response.data;
                if (null != cartoons && cartoons.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    cartoonAdapter.setCartoons(cartoons);
                    // Rows are rebuilt from the list just handed to the adapter. The same list
                    // object is indexed by position in the row click handler.
                    cartoonAdapter.notifyDataSetInvalidated();
                    // Runs only on success; the two error paths do not call it.
                    UrlBuilder.setListViewHeight(listView);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                WaitingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onError(LzyResponse<List<CartoonBean>> response) {
                ToastUtil.showLong(context, response.msg);
                WaitingDialogManager.getInstance().dismiss();
                // Falls back to the previous list. For example, a failed refresh after an earlier
                // load of three cards keeps showing those three, while a failure on the first load
                // shows the empty view.
                if (null != cartoons && cartoons.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    cartoonAdapter.setCartoons(cartoons);
                    cartoonAdapter.notifyDataSetInvalidated();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFilure(String msg) {
                ToastUtil.showLong(context, msg);
                WaitingDialogManager.getInstance().dismiss();
                if (null != cartoons && cartoons.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    cartoonAdapter.setCartoons(cartoons);
                    cartoonAdapter.notifyDataSetInvalidated();
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void initData() {
        // The add button starts an NFC read, so it is shown only when UrlBuilder.hasNfc returns
        // true.
        if (UrlBuilder.hasNfc(activity)) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }
        cartoonAdapter = new MyCartoonAdapter(activity, false);
        listView.setAdapter(cartoonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cartoons, the list last passed to the adapter, so the row
                // and the bean stay in step.
                if (null != cartoons && cartoons.size() > 0) {
                    // remember the serial number of the selected card
                    Constants.AppConfig.selectedCardSerialNo= cartoons.get(position).getCardSerialNo();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", cartoons.get(position));
                    // The target screen is looked up by this name string, and the card travels as
                    // a Serializable under the key "bean".
                    FragmentNavigator.getInstance().showScreenWithArgs(activity, "BalanceQueryDetailFragment", bundle);
                }
            }
        });
        tryLoadData();
    }

    @OnClick(R.id.ivAdd)
    public void onViewClicked() {
        // The extra "NFC_READ" set to "1" goes to ReadNfcActivity.
        Intent intent=new Intent(activity, ReadNfcActivity.class);
        intent.putExtra("NFC_READ","1");
        startActivity(intent);
        // Finishing the host activity right after the start takes it off the back stack, so going
        // back from the NFC screen does not return to this list.
        activity.finish();
    }
    @OnClick(R.id.img_bac)
    public void imgbackClick() {
        cleanUp();
    }
}
