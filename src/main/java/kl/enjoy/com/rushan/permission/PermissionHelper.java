/*
 * Fluent helper for Android runtime permissions. with or withFragment wraps an Activity or a
 * support Fragment, setPermissions and setCallback configure it, and request finds which
 * permissions are still missing. The missing ones are requested under a fresh request code, and
 * the callback is parked in a static map under that code. The host must pass its
 * onRequestPermissionsResult on to the static method here, which looks up the callback, removes it
 * and reports granted or denied. Below Android 6.0, or when nothing is missing, the callback fires
 * at once as granted.
 */
package kl.enjoy.com.rushan.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private Object host;
    private String[] permissions;
    private PermissionCallback callback;
    /**
     * The counter is static and shared by every helper, and it is incremented on each request
     * without being reset. It starts at 0, so the first code handed out is 1.
     */
    private static int requestCodeCounter = 0;
    /**
     * Maps each request code to its callback until the matching result is handled.
     */
    private static SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    private PermissionHelper(Object host) {
        this.host = host;
    }

    /**
     * Returns null for any other type, or when a Fragment is no longer attached and getActivity
     * returns null.
     */
    private static Activity toActivity(Object host) {
        if (host != null) {
            if (host instanceof Activity) {
                return (Activity) host;
            } else if (host instanceof Fragment) {
                return ((Fragment) host).getActivity();
            }
        }
        return null;
    }

    /**
     * Keeps the input order, and any result other than PERMISSION_GRANTED counts as missing.
     */
    private static List<String> findDeniedPermissions(Context ctx, String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(ctx,
                    permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    public static PermissionHelper with(@NonNull Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper withFragment(@NonNull Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    public PermissionHelper setCallback(@Nullable PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionHelper setPermissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }

    private static int nextRequestCode() {
        return ++requestCodeCounter;
    }

    /**
     * On Android 6.0 and later, setPermissions must be called first, because the loop over a null
     * array throws NullPointerException.
     */
    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            Activity activity = toActivity(host);
            if (activity == null) {
                throw new IllegalArgumentException(host.getClass().getName() + " is not supported");
            }
            List<String> deniedList = findDeniedPermissions(activity, permissions);
            if (deniedList.isEmpty()) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                int requestCode = nextRequestCode();
                // For example, if camera and location are requested and camera is already granted,
                // only location is sent to the system.
                String[] deniedPermissions = deniedList.toArray(new String[deniedList.size()]);
                dispatchRequest(host, deniedPermissions, requestCode);
                // A null callback is stored as null, and the result for that code is later
                // ignored.
                pendingCallbacks.put(requestCode, callback);
            }
        }
    }

    /**
     * Results for codes that have no stored callback are ignored. For example, [GRANTED, DENIED]
     * leads to onDenied, and onGranted needs every entry to be granted.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            pendingCallbacks.remove(requestCode);
            // A single denial is enough to fail, and so is an interrupted request with no results.
            if (grantResults.length == 0) {
                callback.onDenied();
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied();
                    return;
                }
            }
            callback.onGranted();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void dispatchRequest(Object host, String[] permissions, int requestCode) {
        // A support Fragment's request delivers its result to that fragment's own
        // onRequestPermissionsResult.
        if (host instanceof Activity) {
            ((Activity) host).requestPermissions(permissions, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        }
    }
}
