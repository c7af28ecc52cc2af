/*
 * Connects AccountSettingFragment's bound fields to views in the inflated layout and sends clicks
 * on the avatar, nickname, login password and payment rows to its onViewClicked. The constructor
 * looks up each id in source, and unbind later clears the same fields and listeners, so each
 * binding object covers one view lifetime.
 */
package kl.enjoy.com.rushan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.CircleImageView;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is what marks the bindings as
   * cleared.
   */
  private AccountSettingFragment target;

  /**
   * The four clickable rows are kept so unbind can detach their listeners.
   */
  private View llAvatarView;
  private View llNicknameView;
  private View llLoginPwdView;
  private View llPaySettingView;

  @UiThread
  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    View view;
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.llAvatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap opens one
    // screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.llNickname, "field 'llNickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_pnone_num, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLoginPwd, "field 'llLoginPwd' and method 'onViewClicked'");
    target.llLoginPwd = Utils.castView(view, R.id.llLoginPwd, "field 'llLoginPwd'", LinearLayout.class);
    llLoginPwdView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPaySetting, "field 'llPaySetting' and method 'onViewClicked'");
    target.llPaySetting = Utils.castView(view, R.id.llPaySetting, "field 'llPaySetting'", LinearLayout.class);
    llPaySettingView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.ivAvator, "field 'ivAvator'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingFragment target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView3 = null;
    target.llAvatar = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvPhone = null;
    target.llLoginPwd = null;
    target.llPaySetting = null;
    target.ivAvator = null;

    // Removing the listeners drops the fragment reference that each anonymous listener holds.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llLoginPwdView.setOnClickListener(null);
    llLoginPwdView = null;
    llPaySettingView.setOnClickListener(null);
    llPaySettingView = null;
  }
}
