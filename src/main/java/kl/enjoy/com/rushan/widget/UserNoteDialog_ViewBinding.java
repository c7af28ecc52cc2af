/*
 * Binds UserNoteDialog's content and note text views and makes a tap on the note call its
 * onViewClicked(), which closes the dialog. unbind clears both fields and the listener and throws
 * if already cleared.
 */
package kl.enjoy.com.rushan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;

public class UserNoteDialog_ViewBinding implements Unbinder {
  private UserNoteDialog target;

  private View noteView;

  @UiThread
  public UserNoteDialog_ViewBinding(final UserNoteDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The note view is stored on the target and also kept here, because unbind needs it after the
    // target's field is nulled.
    view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onViewClicked'");
    target.tvNote = Utils.castView(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvNote = null;

    // Uses the local copy, since target.tvNote was set to null just above.
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
