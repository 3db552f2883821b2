// Stand-in for OkRx2's ObservableResponse (com.lzy.okrx2.adapter): runs the call when subscribed and emits one Response<T>.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        // Every subscription runs the same Call, where OkRx2 clones it first; once a dispose has
        // canceled the Call from Request.adapt, a later subscription fails at once with
        // "Canceled".
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                Response<T> response;
                try {
                    response = call.execute();
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                    return;
                }
                emitter.onNext(response);
                emitter.onComplete();
            }
        });
    }
}
