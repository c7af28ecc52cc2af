/*
 * Compound view that inflates a password field and a show/hide toggle image into itself. Each tap
 * on the toggle flips its checked state and switches the field between plain and masked text.
 * Callers read either the trimmed text or an encrypted form of it.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.util.PasswordEncryptor;

/**
 * 输入框
 */
public class InputBoxView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.edtPwd)
    EditText mEdtPwd;
    @BindView(R.id.ivShow)
    SelectorImageView mIvShow;
    private Context context;
    public InputBoxView(Context context) {
        // Delegates to the two-argument constructor, so inflation, binding and the toggle listener
        // are set up on both paths.
        this(context, null);
    }

    public InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, the layout's views are added under this RelativeLayout and the
        // returned view is this layout itself. ButterKnife then searches those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_box, this, true);
        ButterKnife.bind(this, view);
        setupListeners();
    }

    private void setupListeners() {
        mIvShow.setOnClickListener(this);
    }

    public String getETText() {
        return mEdtPwd.getText().toString().trim();
    }

    /**
     * Encrypts the trimmed text, so leading and trailing spaces never reach the encryptor.
     */
    public String getEncText() {
        return PasswordEncryptor.encrypt(getETText());
    }

    public EditText getEt(){
        return mEdtPwd;
    }
    @Override
    public void onClick(View v) {
        // The state is flipped first and then read back: checked means the text is shown in plain
        // form, unchecked means masked.
        mIvShow.applyChecked(!mIvShow.isChecked());
        setIsPassword(mIvShow.isChecked());
    }

    public void setIsPassword(boolean showPassword) {
        if (showPassword) {
            mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEdtPwd.setSelection(mEdtPwd.getText().length());
    }
}
