// Stand-in for OkGo's CallAdapter (com.lzy.okgo.adapter): turns a call into another form, e.g. an Observable.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, E> {
    E adapt(Call<T> call);
}
