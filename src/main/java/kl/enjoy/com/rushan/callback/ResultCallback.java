/*
 * Single-method callback that hands a string result back to its caller.
 */
package kl.enjoy.com.rushan.callback;

public interface ResultCallback {
    void onResult(String result);
}
