/*
 * A singleton that gives the path of a folder named cardlan under the external storage root and
 * writes drawable resources there as full-quality PNG files. The folder is created on the first
 * save. Decode, folder and write failures are logged or printed rather than passed to the caller,
 * so the caller cannot tell whether the file was written.
 */
package kl.enjoy.com.rushan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes app images to a folder on external storage, where the share SDK reads them by path.
 */
public class ShareImageHelper {

    private static ShareImageHelper instance;

    private ShareImageHelper() {
    }

    public static ShareImageHelper getInstance() {
        if (instance == null) {
            synchronized (ShareImageHelper.class) {
                if (instance == null) {
                    instance = new ShareImageHelper();
                }
            }
        }
        return instance;
    }

    public String getDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/cardlan";
    }

    /**
     * Returns the same path as getDirPath.
     */
    public String getImageDir() {
        return getDirPath();
    }

    /** Saves the drawable resource as a PNG named fileName in the folder. */
    public void saveImage(Context context, String fileName, int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        // decodeResource returns null for an unknown or non-bitmap resource, and nothing is
        // written then.
        if (bitmap == null) {
            LogUtil.error("saveImage: cannot decode resource " + drawableResId);
            return;
        }
        File dir = new File(getDirPath());
        // mkdirs also creates missing parent folders; if it fails, the method stops before opening
        // any file.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.error("saveImage: cannot create " + dir);
            return;
        }
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream even when compress or flush threw, so the file handle is released.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
