/*
 * Image view that holds a checked flag and two images: the one given as its source and an optional
 * checked image taken from a custom attribute. setChecked only stores the flag. The image changes
 * only when toggle or applyChecked runs, or during construction when the view starts checked.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import kl.enjoy.com.rushan.R;

/**
 * 带选中status的ImageView
 */

public class SelectorImageView extends ImageView implements Checkable {

	private boolean checked;

	private Drawable checkedDrawable;

	/**
	 * Field initializers run after the super constructor returns, so this captures the source
	 * image already set from the layout attributes.
	 */
	private Drawable defaultDrawable = getDrawable();

	public SelectorImageView(Context context) {
		this(context, null);
	}

	public SelectorImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectorImageView(Context context, AttributeSet attrs, int
	    defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
	 // 选中时的默认图片
		checkedDrawable = array.getDrawable(R.styleable.SelectorImageView_siv_checkedDrawable);
	 // 是否默认选中
		checked = array.getBoolean(R.styleable.SelectorImageView_siv_isChecked, false);
		setChecked(checked);
		// Without a checked image, the source image stays even when the view starts checked.
		if (checkedDrawable != null && checked) {
		  setImageDrawable(checkedDrawable);
		}
		array.recycle();
	}

	// 选中操作
	public void applyChecked(boolean check) {
		setChecked(check);
		// toggle shows the image for the current state and does not flip the flag, so
		// applyChecked(true) shows the checked image.
		toggle();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
	}

	@Override
	public void toggle() {
		// 切换图片
		if (isChecked()) {
			setImageDrawable(checkedDrawable);
		} else {
			setImageDrawable(defaultDrawable);
		}
	}
}
