package kl.enjoy.com.rushan.util.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check on the platform FingerprintManager (Android 6.0+). startListening waits for a
 * finger until stopListening; the outcome goes to the FingerprintCallback. Below API 23, or with no
 * sensor, it reports itself unsupported.
 */
public class FingerprintHelper {

    public interface FingerprintCallback {
        void onSuccess();

        /** A finger was not recognised; maxAttemptsReached when the sensor has locked itself. */
        void onFailure(boolean maxAttemptsReached);

        /** The check ended without a result (cancelled by the system or the user, or an error). */
        void onCancel();
    }

    private final FingerprintManager manager;
    private FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    /** Set by stopListening, so the cancel error that follows it is not reported. */
    private boolean selfCancelled;

    public FingerprintHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 manager stays null, and every check reports false.
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } else {
            manager = null;
        }
    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    /** The device has a fingerprint sensor. */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isSupported() {
        // A SecurityException, as thrown without the fingerprint permission, counts as no sensor.
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** At least one finger is enrolled on the device. */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasEnrolledFingerprints() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Fingerprints can be used now: a sensor and an enrolled finger. */
    public boolean isFingerprintAvailable() {
        return isSupported() && hasEnrolledFingerprints();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void startListening() {
        if (!isFingerprintAvailable()) {
            return;
        }
        // Any running session is cancelled before a new one starts.
        stopListening();
        // Reset so that errors of the new session are reported.
        selfCancelled = false;
        cancellationSignal = new CancellationSignal();
        try {
            // No CryptoObject is passed: the result only says an enrolled finger matched, and
            // nothing is bound to a key.
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // The session ends on success, so a later stopListening has nothing to cancel.
                    cancellationSignal = null;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    // A finger that does not match leaves the session running.
                    if (callback != null) {
                        callback.onFailure(false);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    cancellationSignal = null;
                    if (selfCancelled || callback == null) {
                        return;
                    }
                    // Both lockout errors count as failures with the limit reached; every other
                    // error counts as a cancel.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                        callback.onFailure(true);
                    } else {
                        callback.onCancel();
                    }
                }
            }, null);
        } catch (SecurityException e) {
            // Reported as a cancel, so the host gets an outcome even when authenticate cannot
            // start.
            cancellationSignal = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            // Set before cancel() so that the error callback the cancel causes is ignored.
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
