// Stand-in for OkGo's AbsCallback (com.lzy.okgo.callback): a Callback whose error handler defaults to nothing.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }
}
