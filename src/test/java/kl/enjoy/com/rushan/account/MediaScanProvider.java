package kl.enjoy.com.rushan.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plays the phone's media provider (authority "media") for the one thing the camera intent asks of
 * it: Android turns a file:// photo destination of an app targeting an old SDK into a media
 * content Uri by calling "scan_file".
 */
public class MediaScanProvider extends ContentProvider {

    /**
     * Counts per provider instance: the first scan returns .../media/1, the next .../media/2.
     */
    private int next = 1;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        // Every other method gets an empty bundle.
        if ("scan_file".equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + next++));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        // true means the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
