/*
 * Opens a camera view that takes a photo or records a video and passes the result to
 * BusComplainActivity.instance before closing. initView sets the video save path and the capture
 * and back listeners, then checks permissions. On API 23 and above, if storage, audio or camera
 * access is missing, all three are requested together; onRequestPermissionsResult resumes the
 * camera view when every one is granted, or shows a toast and closes otherwise.
 */
package kl.enjoy.com.rushan.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.base.BaseActivity;
import kl.enjoy.com.rushan.util.LogUtil;

public class CameraActivity extends BaseActivity{

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Matched in onRequestPermissionsResult so only the result of this activity's own request is
     * handled.
     */
    private final int requestCode = 100;
    /**
     * Set by checkPermissions and onRequestPermissionsResult; it stays false below API 23, where
     * no check runs.
     */
    private boolean hasPermission = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        initCamera();
    }

    private void initCamera() {
        // Recorded videos go to a JCamera folder at the root of external storage.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap, String url) {
                LogUtil.error("bitmap = " + bitmap);
                LogUtil.error("url = " + url);
                // A photo is passed with type 0; BusComplainActivity.instance must already be set
                // or this call fails before finish.
                BusComplainActivity.instance.addPhoto(bitmap,url,0);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                LogUtil.error("url = " + url);
                // A video is passed with its first frame as the image, its file url and type 1.
                BusComplainActivity.instance.addPhoto(firstFrame,url,1);
                finish();
            }
        });
        // The left button only closes the screen, so nothing is handed back.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Runs after the listeners are attached, so a capture made after permissions are granted
        // still reaches them.
        checkPermissions();
    }

    private void checkPermissions(){
        //判断是否有读写 录音和相机的权限
        if (Build.VERSION.SDK_INT >= 23){
            //缺少任一权限时去申请读写、录音和相机的权限，系统会弹出权限许可对话框
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    ||ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                // All three are requested even if only one is missing, so the result arrays follow
                // this order.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA},requestCode);
                hasPermission = false;
            }else{
                hasPermission = true;
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode){
            // An empty result arrives when the request is interrupted; the camera is then neither
            // resumed nor closed.
            if(grantResults.length < 1)return;
            // Indexes 0, 1 and 2 match the order requested in checkPermissions: storage, audio,
            // camera.
            boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean recordAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            int errorNum = 0;
            if(!writeAccepted) errorNum++;
            if(!recordAccepted) errorNum++;
            if(!cameraAccepted) errorNum++;
            // For example, camera denied and the rest granted gives errorNum 1, so the toast shows
            // and the activity finishes.
            if (errorNum == 0){
                hasPermission = true;
                jCameraView.onResume();
            }else{
                Toast.makeText(this,"请到设置-权限管理中开启",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
