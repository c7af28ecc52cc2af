/* Stand-in for the OkGo 2.x library (not served): a request being built; execute() sends it with
 * the shared OkHttpClient of OkGo. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    /** Per-request timeouts in ms; 0 keeps the client's. */
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    /** Accepted for the API; the stand-in keeps no cache. */
    protected long cacheTime = -1;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** The tag OkGo.cancelTag(tag) cancels by. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return self();
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return self();
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return self();
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return self();
    }

    /** The okhttp request for the url, parameters and headers set so far. */
    protected abstract Request generateRequest();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * Sends the request asynchronously. onBefore runs here, convertSuccess on the worker thread,
     * and onSuccess/onError then onAfter on the main looper.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkGo okGo = OkGo.getInstance();
        Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            // A malformed url fails like a transport error instead of throwing at the caller.
            okGo.deliverError(callback, null, null, e);
            return;
        }
        OkHttpClient client = okGo.getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connectTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        enqueue(client.newCall(request), callback, 0);
    }

    private <T> void enqueue(Call call, final AbsCallback<T> callback, final int retried) {
        final OkGo okGo = OkGo.getInstance();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried < okGo.getRetryCount()) {
                    enqueue(call.clone(), callback, retried + 1);
                    return;
                }
                okGo.deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    okGo.deliverError(callback, call, response, new IOException(
                            "HTTP " + response.code() + " " + response.message() + " " + call.request().url()));
                    return;
                }
                T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    okGo.deliverError(callback, call, response, e);
                    return;
                }
                okGo.deliverSuccess(callback, result, call, response);
            }
        });
    }
}
