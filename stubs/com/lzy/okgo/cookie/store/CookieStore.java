/* Stand-in for the OkGo 2.x library (not served): where OkGo keeps the cookies of its requests. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    /** Keeps the cookies a response to url has set. */
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match url. */
    List<Cookie> loadCookies(HttpUrl url);
}
