/*
 * Wires the dialog's three buttons and its layout container to the dialog's fields, looking each
 * up by id and failing if any is missing. Each button gets its own debouncing listener that passes
 * the clicked view to onViewClicked, which tells the buttons apart by id. The button views are
 * also kept in fields here so unbind can detach their listeners. unbind may run only once.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class SelectedImageDialog_ViewBinding implements Unbinder {
  private SelectedImageDialog target;

  private View takePhotoView;

  private View pickPictureView;

  private View cancelView;

  @UiThread
  public SelectedImageDialog_ViewBinding(final SelectedImageDialog target, View source) {
	this.target = target;

	// One local variable is reused for each button: the view is found, cast to TextView, stored
	// for unbind, then given its listener.
	View view;
	view = Utils.findRequiredView(source, R.id.picture_selector_take_photo_btn, "field 'mPictureSelectorTakePhotoBtn' and method 'onViewClicked'");
	target.mPictureSelectorTakePhotoBtn = Utils.castView(view, R.id.picture_selector_take_photo_btn, "field 'mPictureSelectorTakePhotoBtn'", TextView.class);
	takePhotoView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View v) {
		target.onViewClicked(v);
	  }
	});
	view = Utils.findRequiredView(source, R.id.picture_selector_pick_picture_btn, "field 'mPictureSelectorPickPictureBtn' and method 'onViewClicked'");
	target.mPictureSelectorPickPictureBtn = Utils.castView(view, R.id.picture_selector_pick_picture_btn, "field 'mPictureSelectorPickPictureBtn'", TextView.class);
	pickPictureView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View v) {
		target.onViewClicked(v);
	  }
	});
	view = Utils.findRequiredView(source, R.id.picture_selector_cancel_btn, "field 'mPictureSelectorCancelBtn' and method 'onViewClicked'");
	target.mPictureSelectorCancelBtn = Utils.castView(view, R.id.picture_selector_cancel_btn, "field 'mPictureSelectorCancelBtn'", TextView.class);
	cancelView = view;
	view.setOnClickListener(new DebouncingOnClickListener() {
	  @Override
	  public void doClick(View v) {
		target.onViewClicked(v);
	  }
	});
	// The container needs no listener, so it is only looked up and cast.
	target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
	SelectedImageDialog target = this.target;
	if (target == null) {
	  throw new IllegalStateException("Bindings already cleared.");
	}
	// Clearing target first makes any later unbind call throw.
	this.target = null;

	target.mPictureSelectorTakePhotoBtn = null;
	target.mPictureSelectorPickPictureBtn = null;
	target.mPictureSelectorCancelBtn = null;
	target.mPopLayout = null;

	// The listeners are removed so the buttons no longer call into the dialog after unbinding.
	takePhotoView.setOnClickListener(null);
	takePhotoView = null;
	pickPictureView.setOnClickListener(null);
	pickPictureView = null;
	cancelView.setOnClickListener(null);
	cancelView = null;
  }
}
