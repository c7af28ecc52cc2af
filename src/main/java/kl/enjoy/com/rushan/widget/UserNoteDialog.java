/*
 * Dialog built on the dialog_user_note layout that shows the text given to setContent and closes
 * when the note text is tapped.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;

public class UserNoteDialog extends BaseDialog {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNote)
    TextView tvNote;

    public UserNoteDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_note;
    }

    @Override
    protected void initView() {

    }

    public void setContent(String  content) {

       // tvContent is assigned only by binding, so calling this before the views are bound throws
       // a NullPointerException. A null content shows empty text.
       tvContent.setText(content);
    }
    @OnClick(R.id.tvNote)
    public void onViewClicked() {
        dismiss();
    }
}
