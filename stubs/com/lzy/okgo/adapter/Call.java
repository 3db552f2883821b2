// Stand-in for OkGo's Call (com.lzy.okgo.adapter): one runnable use of a built request.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {
    /** Runs the request on the calling thread, applying the cache mode; throws on failure. */
    Response<T> execute() throws Throwable;

    void cancel();

    boolean isCanceled();
}
