package kl.enjoy.com.rushan.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.util.PrefsHelper;

/**
 * The loader every screen calls: it sends requests through OkGo, with the login token under
 * Constants.AppConfig.authStoreName as a header, and hands the body to a ChildResponseCallback.
 */
public class HttpLoader {

    private static HttpLoader instance;
    private Context context;

    private HttpLoader() {
    }

    public static HttpLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpLoader.class) {
                if (instance == null) {
                    instance = new HttpLoader();
                }
            }
        }
        if (context != null) {
            // Only the application context is kept, so the singleton never holds an activity. A
            // null context keeps the previous one.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** GET of a complete url (it may already carry a query string). */
    public void get(String url, ChildResponseCallback<?> callback) {
        execute(OkGo.get(url), callback);
    }

    /**
     * GET with params added to the query string: a JSON object is flattened to k=v pairs, any
     * other text (such as "page=1&rows=10") is appended as it is.
     */
    public void get(String url, String params, ChildResponseCallback<?> callback) {
        String query = toQuery(params);
        if (!TextUtils.isEmpty(query)) {
            // Example: url "a?x=1" with params {"page":1} becomes "a?x=1&page=1".
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        get(url, callback);
    }

    /** POST with the JSON text as the request body. */
    public void post(String url, String json, ChildResponseCallback<?> callback) {
        execute(OkGo.post(url).upJson(json), callback);
    }

    /** POST of params as form fields (multipart if they hold files). */
    public void postNoParam(String url, HttpParams params, ChildResponseCallback<?> callback) {
        execute(OkGo.post(url).params(params), callback);
    }

    /** Multipart POST of one file, in the part "file". */
    public void postFile(String url, File file, ChildResponseCallback<?> callback) {
        execute(OkGo.post(url).params("file", file), callback);
    }

    /** Multipart POST of params as text parts plus the files, in parts named "files". */
    public void postFiles(String url, HttpParams params, List<File> files, ChildResponseCallback<?> callback) {
        execute(OkGo.post(url).params(params).addFileParams("files", files), callback);
    }

    private void execute(BaseRequest<?> request, ChildResponseCallback<?> callback) {
        String token = authToken();
        // Before login no header is sent at all, rather than an empty one.
        if (!TextUtils.isEmpty(token)) {
            request.headers(Constants.AppConfig.authStoreName, token);
        }
        request.execute(new OkgoCallback(context, callback));
    }

    /** The token the last login stored, or null before any login. */
    private String authToken() {
        try {
            return PrefsHelper.getInstance().getString("authToken");
        } catch (NullPointerException e) {
            // PrefsHelper.init has not run yet.
            return null;
        }
    }

    private static String toQuery(String params) {
        if (params == null) {
            return "";
        }
        String text = params.trim();
        // Anything not starting with { is taken as a ready query string and is not encoded.
        if (!text.startsWith("{")) {
            return text;
        }
        try {
            JSONObject json = new JSONObject(text);
            StringBuilder query = new StringBuilder();
            // Only top-level keys; a nested object or array is written as its JSON text, then
            // encoded.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (query.length() > 0) {
                    query.append('&');
                }
                // A JSON null value becomes the text "null".
                query.append(encode(key)).append('=').append(encode(String.valueOf(json.opt(key))));
            }
            return query.toString();
        } catch (Exception e) {
            // Malformed JSON is appended as it is rather than dropped.
            return text;
        }
    }

    private static String encode(String s) {
        try {
            // URLEncoder writes a space as +, the form-encoding rule; %20 keeps it a space in a
            // query. Example: "a b" becomes "a%20b".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
