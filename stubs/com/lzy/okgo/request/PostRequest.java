// Stand-in for OkGo's PostRequest (com.lzy.okgo.request): a POST with a form (or multipart) body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildOkRequest() {
        return new okhttp3.Request.Builder().url(url).headers(okHeaders()).tag(tag).post(body()).build();
    }
}
