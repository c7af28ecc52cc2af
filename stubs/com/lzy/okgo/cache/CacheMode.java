/* Stand-in for the OkGo 2.x library (not served): cache modes. The stand-in keeps no cache, so
 * every mode means "always ask the network". */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
