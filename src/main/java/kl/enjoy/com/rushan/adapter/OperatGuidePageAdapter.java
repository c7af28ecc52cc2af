/*
 * Pager adapter for guide pages whose views are built beforehand and passed in, one for each image
 * URL at the same index. instantiateItem attaches the page view at once and starts an OkGo bitmap
 * request. When the request finishes, the callback hides the page's progress view, shows either
 * the scrollable zoomable image or the error layout, then re-attaches the page. The page count
 * comes from pageViews, so imageUrls needs an entry for every page index. The page view itself is
 * the key the pager tracks, which is why isViewFromObject compares identity.
 */
package kl.enjoy.com.rushan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;

import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.WaitingView;

import okhttp3.Call;
import okhttp3.Response;

public class OperatGuidePageAdapter extends PagerAdapter {
    private List<View> pageViews;
    private List<String> imageUrls;
    private Context context;

    public OperatGuidePageAdapter(Context context, List<View> pageViews, List<String> imageUrls) {
        this.context = context;
        this.pageViews = pageViews;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews and is attached again if the page is
        // instantiated later.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Tagging with the adapter groups these requests, so OkGo can cancel them together by this
        // tag.
        OkGo.get(imageUrls.get(position)).tag(this)
                .readTimeOut(500L)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        onImageLoaded(bitmap, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure path reuses the success handler with a null bitmap, which
                        // selects the error layout.
                        onImageLoaded(null, call, response);
                    }

                    public void onImageLoaded(Bitmap bitmap, Call call, Response response) {
                        View view = pageViews.get(position);
                        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.imDatas);
                        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
                        RelativeLayout errorView = (RelativeLayout) view.findViewById(R.id.layout_error);
                        WaitingView progressBar = (WaitingView) view.findViewById(R.id.progress_bar);
                        if (bitmap != null) {
                            scrollView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        } else {
                            scrollView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                        // removeView comes first so that addView never receives a view that still
                        // has this container as its parent; removing a view that is not a child
                        // leaves the container unchanged.
                        container.removeView(pageViews.get(position));
                        container.addView(pageViews.get(position));
                    }
                });
        // The page is shown right away, in whatever state its views hold, while the request is
        // still in flight.
        container.removeView(pageViews.get(position));
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }
}
