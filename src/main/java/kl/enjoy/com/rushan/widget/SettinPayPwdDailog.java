/*
 * Dialog that reports the result of setting a payment password and then, after a pause, closes
 * itself and moves on. showResult maps the status to a message and a result code, then starts a
 * background thread. That thread waits two seconds and posts one message to a handler tied to the
 * thread that created the dialog. The handler dismisses the dialog and either notifies the
 * listener or navigates according to a shared flow setting.
 */
package kl.enjoy.com.rushan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseDialog;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.FragmentNavigator;
import kl.enjoy.com.rushan.util.LogUtil;

public class SettinPayPwdDailog extends BaseDialog {

  @BindView(R.id.tvSetting) TextView tvSetting;

  private OnSettingDoneListener listener;
  /**
   * Holds "1", "2" or "-1" after showResult; "-1" stands for any status other than "1" or "2".
   */
  private String result;

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	  switch (msg.what) {
		// Code 100 covers every result except "-1" and navigates according to payPwdFlow. Any value
		// not listed only dismisses the dialog.
		case 100:
		  dismiss();
		  if("1".equals(Constants.AppConfig.payPwdFlow)) {
			if ("1".equals(result)) {
			  FragmentNavigator.getInstance().removeEarlierTag("AccountSettingFragment");
			  FragmentNavigator.getInstance().showScreen(activity, "PayPwdFragment");
			} else {
			  FragmentNavigator.getInstance().popTo("AccountSettingFragment");
			}
		  }else if("2".equals(Constants.AppConfig.payPwdFlow)) {
			FragmentNavigator.getInstance().popTo("ShareQRcodeFragment");
		  }else if("3".equals(Constants.AppConfig.payPwdFlow)){
			FragmentNavigator.getInstance().popTo("RechargeLisFragment");
		  }else if("4".equals(Constants.AppConfig.payPwdFlow)) {
			FragmentNavigator.getInstance().popTo("PayPwdFragment");
		  }else if("5".equals(Constants.AppConfig.payPwdFlow)) {
			if("1".equals(result)){
			  FragmentNavigator.getInstance().resetTags();
			  FragmentNavigator.getInstance().showScreen(activity, "SweepCarFragment");
			}else{
			  activity.finish();
			}
		  }else if("6".equals(Constants.AppConfig.payPwdFlow)) {
			FragmentNavigator.getInstance().goBack();
		  }else if("7".equals(Constants.AppConfig.payPwdFlow)){
			FragmentNavigator.getInstance().goBack();
		  }
		  // payPwdFlow is reset to "0" so the next dialog does not reuse the old route.
		  Constants.AppConfig.payPwdFlow = "0";
		  break;
		// Reached only when result is "-1". The dialog closes and the listener is told, with no
		// navigation, and payPwdFlow is left unchanged.
		case 101:
		  dismiss();
		  if (listener != null) {
			listener.onSettingDone();
		  }
		  break;
	  }
	}
  };

  public SettinPayPwdDailog(@NonNull Context context) {
	super(context);
  }

  @Override protected void initView() {
	// Each call to initView starts a new thread, and each thread posts exactly one message.
	Runnable runnable = new Runnable() {
	  @Override
	  public void run() {
		try {
		  // The two-second wait keeps the result text on screen before the dialog closes.
		  Thread.sleep(2000);
		  LogUtil.error("Thread111====" + result);
		  // result is read after the wait, so a showResult call made during the pause changes
		  // which code is sent.
		  if ("-1".equals(result)) {
			Message message = new Message();
			message.what = 101;
			handler.sendMessage(message);
		  } else {
			Message message = new Message();
			message.what = 100;
			handler.sendMessage(message);
		  }
		} catch (InterruptedException e) {
		  e.printStackTrace();
		}
	  }
	};
	new Thread(runnable).start();
  }

  @Override
  protected int getLayoutId() {
	return R.layout.dialog_setting_pay_pwd;
  }

  public void setOnSettingDoneListener(OnSettingDoneListener listener) {
	this.listener = listener;
  }

  public void showResult(String status) {
	result = status;
	// Example: showResult("2") shows the failure text and keeps result as "2". Two seconds later
	// code 100 runs, and with payPwdFlow "1" it pops back to AccountSettingFragment. Any other
	// status, such as a server message, is shown as it is and result becomes "-1".
	if ("1".equals(status)) {
	  tvSetting.setText("密码设置成功");
	} else if ("2".equals(status)) {
	  tvSetting.setText("密码设置失败");
	} else {
	  tvSetting.setText(status);
	  result = "-1";
	}
	LogUtil.error("Thread00====" + status);
	initView();
  }

  public interface OnSettingDoneListener {
	void onSettingDone();
  }

}
