// Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body, or the failure.
package com.lzy.okgo.model;

/**
 * No HTTP status, message, headers or raw OkHttp objects are kept, unlike OkGo's Response.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final boolean fromCache;

    private Response(T body, Throwable exception, boolean fromCache) {
        this.body = body;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public static <T> Response<T> success(boolean fromCache, T body) {
        return new Response<>(body, null, fromCache);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception, false);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
