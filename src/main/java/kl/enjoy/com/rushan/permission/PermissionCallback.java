/*
 * Receives the outcome of a PermissionHelper request, either granted or denied.
 */
package kl.enjoy.com.rushan.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
