// Stand-in for OkGo's Request (com.lzy.okgo.request.base): the self-typed request builder over OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Headers;

/**
 * The self-typed request builder; the real work is done by OkHttp, with the cache modes applied around
 * it.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;
    protected int retryCount = 0;
    protected Converter<T> converter;

    /**
     * Starts with no headers or params, with retry count 0 and NO_CACHE; OkGo's constructor also
     * copies in the global common headers and params and takes retry count and cache mode from the
     * global settings.
     */
    protected Request(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return (R) this;
    }

    /** Lifetime of the stored entry in ms; without a call it never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime < 0 ? -1 : cacheTime;
        return (R) this;
    }

    /** Extra attempts after a network (I/O) failure. */
    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        if (converter == null) throw new IllegalStateException("converter(...) must be set before adapt(...)");
        return adapter.adapt(new CacheCall<>(this, converter));
    }

    /** Runs asynchronously; the callback converts the body off the main thread and hears the outcome on it. */
    public void execute(final Callback<T> callback) {
        final CacheCall<T> call = new CacheCall<>(this, callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = call.execute();
                } catch (Throwable t) {
                    response = Response.error(t);
                }
                final Response<T> result = response;
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only onSuccess or onError is called; OkGo's Callback also gets onStart
                        // and onFinish, and onCacheSuccess for cached results, none of which this
                        // stub calls.
                        if (result.isSuccessful()) callback.onSuccess(result);
                        else callback.onError(result);
                    }
                });
            }
        }, "OkGo-execute").start();
    }

    /** The request URL with its text parameters appended as the query (used by GET). */
    protected HttpUrl urlWithQuery() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    protected Headers okHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** Builds the OkHttp request for this builder's method. */
    protected abstract okhttp3.Request buildOkRequest();

    /** One use of a request: cache lookup, network call with retries, conversion, cache write. */
    private static final class CacheCall<T> implements Call<T> {
        private final Request<T, ?> request;
        private final Converter<T> converter;
        private volatile okhttp3.Call rawCall;
        private volatile boolean canceled;

        CacheCall(Request<T, ?> request, Converter<T> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public Response<T> execute() throws Throwable {
            CacheMode mode = request.cacheMode;
            String key = mode == CacheMode.NO_CACHE ? null
                    : request.cacheKey != null ? request.cacheKey : request.urlWithQuery().toString();
            // Only IF_NONE_CACHE_REQUEST and REQUEST_FAILED_READ_CACHE read the cache here; under
            // FIRST_CACHE_THEN_REQUEST no cached result comes before the network one, as OkGo
            // gives it.
            if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                CacheEntity<?> entity = CacheManager.getInstance().get(key);
                if (entity != null && !entity.isExpire(System.currentTimeMillis())) {
                    return Response.success(true, (T) entity.getData());
                }
            }
            try {
                T body = network();
                if (key != null && body != null) {
                    Type type = convertedType(converter);
                    if (type != null) CacheManager.getInstance().replace(key, body, type, request.cacheTime);
                }
                return Response.success(false, body);
            } catch (Throwable t) {
                if (mode == CacheMode.REQUEST_FAILED_READ_CACHE && !canceled) {
                    CacheEntity<?> entity = CacheManager.getInstance().get(key);
                    if (entity != null) return Response.success(true, (T) entity.getData());
                }
                throw t;
            }
        }

        private T network() throws Throwable {
            okhttp3.Request okRequest = request.buildOkRequest();
            for (int attempt = 0; ; attempt++) {
                if (canceled) throw new IOException("Canceled");
                rawCall = OkGo.getInstance().getOkHttpClient().newCall(okRequest);
                okhttp3.Response response;
                try {
                    response = rawCall.execute();
                } catch (IOException e) {
                    if (attempt < request.retryCount && !canceled) continue;
                    throw e;
                }
                try {
                    if (!response.isSuccessful()) throw new HttpException(response.code(), response.message());
                    return converter.convertResponse(response);
                } finally {
                    response.close();
                }
            }
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call call = rawCall;
            if (call != null) call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }

    /** The T of a Converter<T>, read from the converter class's generic supertypes, or null. */
    private static Type convertedType(Converter<?> converter) {
        for (Class<?> c = converter.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = typeArg(c.getGenericSuperclass());
            if (found != null) return found;
            for (Type itf : c.getGenericInterfaces()) {
                found = typeArg(itf);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Type typeArg(Type type) {
        if (!(type instanceof ParameterizedType)) return null;
        ParameterizedType p = (ParameterizedType) type;
        if (!(p.getRawType() instanceof Class) || !Converter.class.isAssignableFrom((Class<?>) p.getRawType())) return null;
        Type arg = p.getActualTypeArguments()[0];
        return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
    }
}
