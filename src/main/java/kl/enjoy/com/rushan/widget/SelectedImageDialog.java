/*
 * Dialog offering three choices: take a photo, pick a picture or cancel. All three buttons share
 * one click handler that switches on the view id. The first two forward to an optional listener,
 * while cancel only dismisses. The handler does not dismiss the dialog for the first two choices,
 * so the listener decides when to close it.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

/**
 * 选择图片Dialog
 */

public class SelectedImageDialog extends BaseDialog {

	/**
	 * May be null; the photo and pick buttons then do nothing when tapped.
	 */
	private OnPictureSelectedListener listener;
	@BindView(R.id.pop_layout) LinearLayout mPopLayout;
	@BindView(R.id.picture_selector_take_photo_btn) TextView
			mPictureSelectorTakePhotoBtn;
	@BindView(R.id.picture_selector_pick_picture_btn) TextView
			mPictureSelectorPickPictureBtn;
	@BindView(R.id.picture_selector_cancel_btn) TextView mPictureSelectorCancelBtn;

	public SelectedImageDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_picture_selector;
	}

	@OnClick({ R.id.picture_selector_take_photo_btn,
			R.id.picture_selector_pick_picture_btn,
			R.id.picture_selector_cancel_btn })
	public void onViewClicked(View view) {
		// Ids not listed in the cases fall through with no action.
		switch (view.getId()) {
		case R.id.picture_selector_take_photo_btn:
			if (listener != null) {
				listener.onTakePhoto();
			}
			break;
		case R.id.picture_selector_pick_picture_btn:
			if (listener != null) {
				listener.onPickPicture();
			}
			break;
		case R.id.picture_selector_cancel_btn:
			dismiss();
			break;
		}
	}

	public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnPictureSelectedListener {
		void onTakePhoto();

		void onPickPicture();
	}

}
