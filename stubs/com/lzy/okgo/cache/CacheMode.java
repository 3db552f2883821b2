// Stand-in for OkGo's CacheMode (com.lzy.okgo.cache): how a request uses the stored response.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only, nothing stored (the default). */
    NO_CACHE,
    /** Network first; the result is stored under the cache key; on failure the stored entry is delivered. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored, unexpired entry is delivered without a request; otherwise request and store. */
    IF_NONE_CACHE_REQUEST
}
