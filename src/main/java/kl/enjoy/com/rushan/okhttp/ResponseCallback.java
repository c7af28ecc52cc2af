/*
 * Receives the text of a finished request: the response body on success, or an error message on
 * failure.
 */
package kl.enjoy.com.rushan.okhttp;

public interface ResponseCallback {
    void onResponseSucess(String response);
    void onResponseFailure(String message);
}
