package kl.enjoy.com.rushan.bean;

import android.graphics.Bitmap;

/**
 * One cell of the complaint photo/video grid: a thumbnail, the captured file's path and its media
 * type. A cell with no path is the add-button placeholder.
 */
public class ComplainModel {

    private int type;
    /**
     * Path of the captured file; null on the add-button cell.
     */
    private String vedioUrl;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        // Thumbnail shown in the grid cell.
        this.bitmap = bitmap;
    }
}
