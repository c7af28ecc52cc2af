/*
 * Loads the common-problem list from the commonProblemApi/findDictionarys endpoint as soon as
 * initData runs and shows it in a ListView. Every outcome hides the progress bar; only a server
 * error also shows its message, and only success fills the list.
 */
package kl.enjoy.com.rushan.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.CommonProblemAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.PromptTextBean;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.util.UrlBuilder;

/**
 * A simple {@link Fragment} subclass.
 */
public class CommonProblemFragment extends BaseFragment {

    @BindView(R.id.iist_view)
    ListView mIistView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    public CommonProblemFragment() {
        // Required empty public constructor
    }

    private void tryLoadData() {
        String url = UrlBuilder.getUrl("commonProblemApi/findDictionarys");
        HttpLoader.getInstance(activity)
                .get(url, new ChildResponseCallback<LzyResponse<List<PromptTextBean>>>(activity){
                    @Override
                    public void onError(LzyResponse<List<PromptTextBean>> promptTextBeanLzyResponse) {
                        // Shows the message the server returned with the error response.
                        showToast(promptTextBeanLzyResponse.msg);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFilure(String error) {
                        // A transport failure hides the bar without any message and leaves the
                        // list as the layout defines it.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSucess(LzyResponse<List<PromptTextBean>> lzyResponse) {
                        mProgressBar.setVisibility(View.GONE);
                        showProblems(lzyResponse.data);
                    }
                });
    }

    /**
     * Makes the list visible and builds a fresh adapter on each call, replacing any previous
     * adapter instead of updating it.
     */
    private void showProblems(List<PromptTextBean> datas) {
        mIistView.setVisibility(View.VISIBLE);
        CommonProblemAdapter commonProblemAdapter = new CommonProblemAdapter(getContext(), datas);
        mIistView.setAdapter(commonProblemAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_problem;
    }

    @Override
    protected void initData() {
        tryLoadData();
    }

}
