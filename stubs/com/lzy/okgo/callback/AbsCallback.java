/* Stand-in for the OkGo 2.x library (not served): the callback of a request. convertSuccess runs
 * on the worker thread that read the response; onSuccess, onError and then onAfter run on the main
 * looper. */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Called by execute() on the calling thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful response into the result; runs on the worker thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * A transport failure (response null), an HTTP status outside 2xx, or an exception thrown by
     * convertSuccess.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called after onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
