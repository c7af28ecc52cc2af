/*
 * Loads the cards linked to the stored phone number from "cardApi/findCardList" and shows them in
 * a list, or an empty layout when there are none. The load runs on initData and again each time
 * the fragment is shown after being hidden. Tapping a row opens BalanceQueryDetailFragment with
 * that card's number, balance and id. Tapping ivAdd opens BindCartoonFragment. cleanUp also
 * finishes the host activity.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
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
import kl.enjoy.com.rushan.adapter.MyCartoonAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.CartoonBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.ToastUtil;
import kl.enjoy.com.rushan.widget.TopBarView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCartoonFragment extends BaseFragment {
    @BindView(R.id.topbar)
    TopBarView topbar;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private MyCartoonAdapter cartoonAdapter;
    /**
     * Replaced by each successful response. Item clicks index into it by position, so it must hold
     * the same cards the adapter shows.
     */
    private List<CartoonBean> cartoonList = new ArrayList<>();

    public void tryLoadData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored "phone" value, or an empty string if there is none, is sent as
            // "telephone" in a JSON body.
            jsonObject.put("telephone", helper.getString("phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlBuilder.buildUrl("cardApi/findCardList");
        HttpLoader.getInstance(context)
                .get(url, jsonObject.toString(), new ChildResponseCallback<LzyResponse<List<CartoonBean>>>(context) {
                    @Override
                    public void onSucess(LzyResponse<List<CartoonBean>> response) {
                        // response.data may be null; the check below treats null like an empty
                        // list and shows llEmpty.
                        cartoonList = response.data;
                        if (cartoonList != null && cartoonList.size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            cartoonAdapter.setCartoons(cartoonList);
                            // notifyDataSetInvalidated makes the list redraw everything after
                            // setCartoons swaps in the new data.
                            cartoonAdapter.notifyDataSetInvalidated();
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFilure(String msg) {
                        // A failure only shows a toast; the last list and the visibility of both
                        // views are left as they were.
                        ToastUtil.showLong(context, msg);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon;
    }

    @Override
    protected void initData() {
        cartoonAdapter = new MyCartoonAdapter(activity, true);
        listView.setAdapter(cartoonAdapter);
        // An anonymous listener with no overridden methods is set, so the adapter gets a non-null
        // CartoonListener.
        cartoonAdapter.setListener(new MyCartoonAdapter.CartoonListener() {
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Guards against a click arriving when the list is null or empty; position is
                // otherwise assumed to be within cartoonList.
                if (cartoonList != null && cartoonList.size() > 0) {
                    Constants.appConfig.pwdStateB = "2";
                    Bundle bundle = new Bundle();
                    // The + "" turns the card number, balance and id into strings for the bundle.
                    bundle.putString("cardNo", cartoonList.get(position).getCardnum() + "");
                    bundle.putString("money", cartoonList.get(position).getCardMoney() + "");
                    bundle.putString("cardId", cartoonList.get(position).getId() + "");
                    FragmentNavigator.getInstance().showScreenWithArgs(activity, "BalanceQueryDetailFragment", bundle);
                }
            }
        });
        tryLoadData();
    }

    @Override
    public void cleanUp() {
        // Besides the base clean-up, this closes the whole host activity, not just this fragment.
        super.cleanUp();
        activity.finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, so the list reflects changes made
        // while it was hidden.
        if (!hidden) {
            tryLoadData();
        }
    }

    @OnClick({R.id.ivAdd})
    public void onViewClicked() {
        // context is cast to Activity, which assumes the fragment is hosted by an Activity.
        FragmentNavigator.getInstance().showScreen((Activity) context, "BindCartoonFragment");
    }
}
