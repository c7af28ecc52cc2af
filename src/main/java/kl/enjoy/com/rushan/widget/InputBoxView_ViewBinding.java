package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class InputBoxView_ViewBinding implements Unbinder {
    private InputBoxView target;

    @UiThread
    public InputBoxView_ViewBinding(InputBoxView target, View source) {
        this.target = target;

        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'mEdtPwd'", EditText.class);
        // The ivShow view in the layout must be a SelectorImageView, or the cast fails here.
        target.mIvShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'mIvShow'", SelectorImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputBoxView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtPwd = null;
        target.mIvShow = null;
    }
}
