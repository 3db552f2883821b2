// Stand-in for OkGo's CacheEntity (com.lzy.okgo.cache): one stored response, keyed by the request's cache key.
package com.lzy.okgo.cache;

public class CacheEntity<T> {
    private final String key;
    private final T data;
    /** Time in ms after which the entry counts as absent for IF_NONE_CACHE_REQUEST; -1 = never. */
    private final long expireAt;

    public CacheEntity(String key, T data, long expireAt) {
        this.key = key;
        this.data = data;
        this.expireAt = expireAt;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public boolean isExpire(long now) {
        return expireAt >= 0 && now > expireAt;
    }
}
