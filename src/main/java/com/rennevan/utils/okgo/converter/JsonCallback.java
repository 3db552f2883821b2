package com.rennevan.utils.okgo.converter;

import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.response.ServerException;

/**
 * Parses the {code, msg, data} envelope into T (mostly HttpResponse<X>), taken from the subclass's
 * generic superclass. A code other than 0 fails the request with the server's msg, so the caller's
 * onError gets that message.
 */
public class JsonCallback<T> extends JsonConvert<T> {
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T result = super.convertResponse(response);
        if (result instanceof HttpResponse) {
            HttpResponse<?> envelope = (HttpResponse<?>) result;
            if (envelope.code != 0) throw new ServerException(envelope.code, envelope.msg);
        }
        return result;
    }
}
