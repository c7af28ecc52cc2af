/*
 * Composite search bar: it inflates a layout with a text field and a finish label, and forwards
 * edits and finish taps to one optional listener. The constructor inflates into this view, binds
 * the two child views, then attaches a single text watcher, so every later edit reaches the
 * listener. Callers can read the trimmed text or the raw field, and can set the hint, the text and
 * the finish label.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;

/**
 * 包含搜索框的自定义View
 */

public class SearchView extends RelativeLayout {
	
  /**
   * Optional; every callback checks for null, so events that happen before a listener is set are
   * dropped.
   */
  private OnSearchViewListener listener;

  @BindView(R.id.et_search)
  EditText mEtSearchView;
  @BindView(R.id.tv_finish)
  TextView mTvFinish;

  public SearchView(Context context) {
	this(context, null);
  }

  public SearchView(Context context, AttributeSet attrs) {
	super(context, attrs);

	View searchView =
		LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
	// Binding has to happen before addTextWatcher, because that method reads the bound field.
	ButterKnife.bind(this, searchView);

	addTextWatcher();
  }

  private void addTextWatcher() {
	mEtSearchView.addTextChangedListener(new SearchTextWatcher());
  }

  public EditText getEt() {
	return mEtSearchView;
  }

  public String getText(){
	// Leading and trailing spaces are removed, so "  bus " returns "bus" and input made only of
	// spaces returns an empty string.
	return  mEtSearchView.getText().toString().trim();
  }

  @OnClick({ R.id.tv_finish })
  public void onViewClicked() {
	if (listener != null) {
	  listener.onSearchClicked();
	}
  }

  public void setEtHint(String hint){
	// Null or empty hints are ignored and the current hint stays, unlike setHint, which applies
	// any value.
	if(!TextUtils.isEmpty(hint)) {
	  mEtSearchView.setHint(hint);
	}
  }

  public void setEtLocation(String address){
	// Null leaves the current text; an empty string clears the field and fires the watcher.
	if(address!=null) {
	  mEtSearchView.setText(address);
	}
  }

  public void setHint(String hint){
	mEtSearchView.setHint(hint);
  }

  public void setOnSearchViewListener(OnSearchViewListener listener) {
	this.listener = listener;
  }

  public void setTvFinish(CharSequence text) {
	mTvFinish.setText(text);
  }

  private class SearchTextWatcher implements TextWatcher{

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	  if (listener != null) {
		listener.onSearchTextChanged(s);
	  }
	}

	@Override
	public void afterTextChanged(Editable s) {
	  if (listener != null) {
		listener.onAfterTextChanged(s);
	  }
	}
  };

  public interface OnSearchViewListener {
	void onSearchClicked();

	void onSearchTextChanged(CharSequence s);

	void onAfterTextChanged(CharSequence s);
  }

}
