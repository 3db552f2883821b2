// Stand-in for OkGo's GetRequest (com.lzy.okgo.request): a GET whose parameters go in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildOkRequest() {
        return new okhttp3.Request.Builder().url(urlWithQuery()).headers(okHeaders()).tag(tag).get().build();
    }
}
