package com.rennevan.utils.okgo.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the body with Gson into T, read from the (usually anonymous) subclass's generic
 * superclass, e.g. {@code new JsonConvert<AdvBean>() {}}. The bean is returned as is, whatever its
 * own code says.
 */
public class JsonConvert<T> implements Converter<T> {
    private static final Gson GSON = new Gson();

    protected Type getType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
            }
        }
        throw new IllegalStateException(getClass().getName() + " must name its type, e.g. new JsonConvert<Bean>() {}");
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new JsonParseException("empty body");
        try {
            T result = GSON.fromJson(body.charStream(), getType());
            if (result == null) throw new JsonParseException("empty body");
            return result;
        } finally {
            body.close();
        }
    }
}
