package com.rennevan.module.book.utils.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus of the download layer, keyed by event type.
 */
public class RxBusBook {

    private static final RxBusBook instance = new RxBusBook();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusBook getInstance() {
        return instance;
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    /**
     * Every event posted from now on. The result is raw so that a consumer of the one event type
     * a subscriber expects can be attached directly.
     */
    @SuppressWarnings("rawtypes")
    public Observable toObservable() {
        return bus;
    }

    /** The events of the given type posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
