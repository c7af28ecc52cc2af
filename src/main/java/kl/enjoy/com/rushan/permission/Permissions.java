package kl.enjoy.com.rushan.permission;

import android.Manifest;

/**
 * Permission groups passed to PermissionHelper.setPermissions.
 */
public class Permissions {

    /** Current position (start-up location, nearby stations). */
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Writing the share icon to storage. */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** Taking or picking an avatar picture. */
    public static final String[] AVATAR = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** Reading bus cards. */
    public static final String[] NFC = {
            Manifest.permission.NFC
    };
}
