/*
 * Stand-in for the JCameraView camera library (not served; a camera is a device that cannot be
 * had here): a FrameLayout with a back button and a capture button. A tap on the capture button
 * takes a plain picture (a solid grey bitmap), saves it as a JPEG under the save path when it
 * can, and hands both to the JCameraListener. A long press records a plain clip: a small MP4 file
 * under the save path (a file-type header and no frames), handed to recordSuccess with a plain
 * first frame (a solid dark grey bitmap). Preview lifecycle calls do nothing.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);

        Button capture = new Button(context);
        capture.setText("拍照");
        capture.setContentDescription("capture");
        capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        capture.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                record();
                return true;
            }
        });
        LayoutParams captureLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureLp.bottomMargin = margin;
        addView(capture, captureLp);

        Button back = new Button(context);
        back.setText("返回");
        back.setContentDescription("back");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        backLp.bottomMargin = margin;
        backLp.leftMargin = margin;
        addView(back, backLp);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    /** No camera preview to start here. */
    public void onResume() {
    }

    /** No camera preview to stop here. */
    public void onPause() {
    }

    private void capture() {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String url = save("picture_" + System.currentTimeMillis() + ".jpg", jpeg.toByteArray());
        if (jCameraListener != null) {
            jCameraListener.captureSuccess(picture, url);
        }
    }

    private void record() {
        Bitmap firstFrame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        firstFrame.eraseColor(Color.DKGRAY);
        // An MP4 "ftyp" box: size 24, brand isom, version 0x200, compatible isom and mp41.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        String url = save("video_" + System.currentTimeMillis() + ".mp4", clip);
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(url, firstFrame);
        }
    }

    /** Writes the bytes to a file of this name under the save path; its path, or null when it cannot. */
    private String save(String name, byte[] data) {
        if (saveVideoPath == null) {
            return null;
        }
        File dir = new File(saveVideoPath);
        OutputStream out = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, name);
            out = new FileOutputStream(file);
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the bytes were written; the path stands
                }
            }
        }
    }
}
