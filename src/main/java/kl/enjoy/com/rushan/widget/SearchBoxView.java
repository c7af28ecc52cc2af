/*
 * Builds a search bar by inflating a layout with a location label, a search icon and a text field
 * into itself. It then binds those views, applies XML attributes and watches the field's text.
 * Clicks on each of the three views and every text change go to a single SearchBoxListener, but
 * only when one is set. setCity, setCityVisiblity and disableInput change the views directly; the
 * other setters only assign fields.
 */
package kl.enjoy.com.rushan.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;

public class SearchBoxView extends RelativeLayout {

    private Drawable locationTextDrawable;
    private Drawable rightImageDrawable;
    private Drawable searchBoxBackground;
    private int locationTextColor;
    private int rightImageSrc;
    private SearchBoxListener listener;
    private String searchText;
    /**
     * Field initialisers run after super() returns, so getContext() is already set here; this
     * string is the label first shown.
     */
    private String locationCity = getContext().getString(R.string.positioning); //默认位置

    private boolean showLocation = true;//是否显示定位图标
    private boolean showSearchImage = true;//是否显示搜寻图标

    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_start_search)
    ImageView mIvStartSearch;
    @BindView(R.id.et_search_view)
    EditText mEtSearchView;

    public SearchBoxView(Context context) {
        this(context, null);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_box, this, true);
        // Binding must come before initAttributes and initListener, which both use the bound
        // views. The layout is attached to this view, so the bound views are its children.
        ButterKnife.bind(this, view);
        initAttributes(context, attrs);
        initListener();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initAttributes(Context context, AttributeSet attrs) {
        // The location text colour defaults to white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBoxViewAttrs);
        // obtainStyledAttributes accepts the null attrs passed by the one-argument constructor, in
        // which case every default below applies.
        if (null != typedArray) {
            locationTextColor = typedArray.getColor(R.styleable.SearchBoxViewAttrs_sbv_locationTextColor, getResources().getColor(R.color.text_white));
            locationTextDrawable = typedArray.getDrawable(R.styleable.SearchBoxViewAttrs_sbv_locationTextDrawable);
            rightImageDrawable = typedArray.getDrawable(R.styleable.SearchBoxViewAttrs_sbv_rightImage);
            // Without sbv_rightIconRes the icon resource falls back to chaxun.
            rightImageSrc = typedArray.getResourceId(R.styleable.SearchBoxViewAttrs_sbv_rightIconRes, R.drawable.chaxun);
            searchBoxBackground = typedArray.getDrawable(R.styleable.SearchBoxViewAttrs_sbv_searchBackground);
            mTvLocation.setText(locationCity);
            mTvLocation.setTextColor(locationTextColor);
            mIvStartSearch.setImageDrawable(rightImageDrawable);
            // This resource replaces the drawable set on the previous line, so the icon shown
            // comes from sbv_rightIconRes or its default.
            mIvStartSearch.setImageResource(rightImageSrc);

            // setBackground needs API 16. A missing background attribute passes null, which removes
            // the field's background.
            mEtSearchView.setBackground(searchBoxBackground);
        }
    }

    private void initListener() {
        mEtSearchView.addTextChangedListener(new SearchTextWatcher());
    }

    /**
     * 禁用搜索文本框
     */
    public void disableInput() {
        // Dropping focus and setting TYPE_NULL stops keyboard entry, but clicks on the field still
        // reach onViewClicked and the listener's onEditClick.
        mEtSearchView.clearFocus();
        mEtSearchView.setInputType(InputType.TYPE_NULL);
    }

    @OnClick({R.id.tv_location, R.id.et_search_view, R.id.iv_start_search})
    public void onViewClicked(View view) {
        // Each case does nothing when no listener is set.
        switch (view.getId()) {
            case R.id.tv_location:
                if (listener != null) {
                    listener.onLocationClick();
                }
                break;
            case R.id.et_search_view:
                if (listener != null) {
                    listener.onEditClick();
                }
                break;
            case R.id.iv_start_search:
                if (listener != null) {
                    listener.onSearchClick();
                }
                break;
        }
    }

    public void setCity(String city) {
        // A null city keeps the current label, while an empty string clears it.
        if (null != city) {
            mTvLocation.setText(city);
        }
    }

    public void setCityVisiblity(boolean visible) {
        // Only shows the label; false leaves the visibility as it is.
        if (visible) {
            mTvLocation.setVisibility(VISIBLE);
        }
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setLocationTextColor(int locationTextColor) {
        this.locationTextColor = locationTextColor;
    }

    public void setLocationTextDrawable(Drawable locationTextDrawable) {
        this.locationTextDrawable = locationTextDrawable;
    }

    public void setRightImageDrawable(Drawable rightImageDrawable) {
        this.rightImageDrawable = rightImageDrawable;
    }

    public void setRightImageSrc(int rightImageSrc) {
        this.rightImageSrc = rightImageSrc;
    }

    public void setSearchBoxViewOnClickListeer(SearchBoxListener listener) {
        this.listener = listener;
    }

    public void setSearchViewBg(Drawable searchViewBg) {
        this.searchBoxBackground = searchViewBg;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setShowSearchImage(boolean showSearchImage) {
        this.showSearchImage = showSearchImage;
    }


    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Runs for every edit, including clearing, so the listener also receives an empty
            // string.
            searchText = text.toString();
            // Puts the cursor after the last character on every change.
            mEtSearchView.setSelection(mEtSearchView.getText().toString().length());
            if (listener != null) {
                listener.onSearchTextChanged(searchText);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * Implemented by the host; each method is called from the click handler or the text watcher
     * above.
     */
    public interface SearchBoxListener {
        void onLocationClick();//定位文字的点击事件

        void onSearchClick();//搜寻图标的点击事件

        void onEditClick();//搜寻框的点击事件

        void onSearchTextChanged(String searchStr);//搜寻内容的变化
    }
}
