/* Stand-in for the OkGo 2.x library (not served): one shared OkHttpClient, configured through the
 * chained setters, that really sends the requests built by get()/post(). Results are delivered on
 * the main looper. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static final long DEFAULT_TIMEOUT_MS = 60000;

    private static Application context;
    private static volatile OkGo instance;

    private final OkHttpClient.Builder builder;
    private OkHttpClient client;
    private Handler delivery;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount;

    private Logger logger;
    private Level logLevel;
    private boolean logException;

    private OkGo() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return log(chain);
                    }
                });
    }

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs every request and response line to the java.util.logging logger named tag. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        synchronized (this) {
            logger = Logger.getLogger(tag);
            logLevel = level;
            logException = isLogException;
        }
        return this;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeOut) {
        builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Kept for the API: the stand-in keeps no cache and always asks the network. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** Kept for the API: the stand-in keeps no cache. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** How many times a request that failed in transport is sent again. */
    public OkGo setRetryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkGo setCookieStore(final CookieStore cookieStore) {
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieStore.saveCookies(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookieStore.loadCookies(url);
            }
        });
        client = null;
        return this;
    }

    /**
     * Trusts only the given X.509 certificates for https. With none given the platform's trust
     * stays in force.
     */
    public synchronized OkGo setCertificates(InputStream... certificates) {
        if (certificates == null || certificates.length == 0) {
            return this;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                Certificate certificate = factory.generateCertificate(in);
                keyStore.setCertificateEntry("cert" + index++, certificate);
                in.close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad certificates", e);
        }
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /** Cancels the queued and running requests that were given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient current = getOkHttpClient();
        List<Call> calls = new ArrayList<>(current.dispatcher().queuedCalls());
        calls.addAll(current.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private synchronized void post(Runnable runnable) {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        delivery.post(runnable);
    }

    /** Posts onSuccess then onAfter to the main looper. */
    public <T> void deliverSuccess(final AbsCallback<T> callback, final T result, final Call call,
                                   final Response response) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, call, response);
                callback.onAfter(result, null);
            }
        });
    }

    /** Posts onError then onAfter to the main looper. */
    public <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response,
                                 final Exception e) {
        synchronized (this) {
            if (logger != null && logException) {
                logger.log(logLevel, "request failed", e);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private Response log(Interceptor.Chain chain) throws IOException {
        Logger log;
        Level level;
        synchronized (this) {
            log = logger;
            level = logLevel;
        }
        Request request = chain.request();
        if (log == null) {
            return chain.proceed(request);
        }
        // Only two lines are logged per call here: the method and URL, then the status code, URL
        // and elapsed milliseconds. The library's debug mode instead installs a logging
        // interceptor that also prints headers and bodies.
        log.log(level, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log.log(level, "<-- " + response.code() + " " + request.url() + " ("
                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
        return response;
    }
}
