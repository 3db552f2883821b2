/*
 * Each subscription executes the call synchronously on the subscribing thread. Disposing the
 * subscription cancels the call through the registered Cancellable.
 */
package com.rennevan.utils.okgo.adapt;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Runs the request when subscribed (callers choose the scheduler) and emits the converted body
 * once, then completes; any failure goes to onError.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // Registered before execute, so a dispose during the blocking request cancels it.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                T body;
                try {
                    Response<T> response = call.execute();
                    // A failure recorded in the response is rethrown so it reaches onError like a
                    // thrown one. A null body also becomes an error because RxJava 2 forbids null
                    // in onNext.
                    if (response.getException() != null) throw response.getException();
                    body = response.body();
                    if (body == null) throw new IllegalStateException("empty response");
                } catch (Throwable t) {
                    // After disposal, tryOnError drops the error instead of passing it to RxJava's
                    // global error handler.
                    emitter.tryOnError(t);
                    return;
                }
                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }
}
