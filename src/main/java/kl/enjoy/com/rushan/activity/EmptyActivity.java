/*
 * Hosts a reward dialog that shows the money value from the launching intent. The dialog is built
 * in onStart only the first time, placed near the top of the screen, and ends the activity either
 * way: confirming opens ExperienceGoldActivity, dismissing just closes.
 */
package kl.enjoy.com.rushan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.widget.GetGoldDialog;

import org.greenrobot.eventbus.EventBus;

public class EmptyActivity extends Activity implements GetGoldDialog.GetGoldListener {

    private GetGoldDialog goldDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity comes back to the foreground; the dialog is built
        // once and stays showing.
        super.onStart();
        Intent intent = getIntent();
        if (intent != null && goldDialog == null) {
            // The money extra is passed as read, so it is null if the intent lacks it.
            showGoldDialog(intent.getStringExtra("money"));
        }
    }

    private void showGoldDialog(String money) {
        goldDialog = new GetGoldDialog(this, money);
        goldDialog.setListener(this);
        Window window = goldDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER);
        attributes.x = 0;
        // Window offsets are in pixels, so the dialog sits 200 pixels below the top, centred
        // horizontally.
        attributes.y = 200;
        window.setAttributes(attributes);
        goldDialog.show();
    }

    @Override
    public void onConfirm() {
        startActivity(new Intent(this, ExperienceGoldActivity.class));
        // Finishing after the launch keeps this host out of the back stack.
        finish();
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
