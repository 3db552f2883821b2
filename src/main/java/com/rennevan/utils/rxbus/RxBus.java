package com.rennevan.utils.rxbus;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus keyed by a tag (the app uses int codes). A post reaches only the subscribers
 * registered under the same tag, and only those registered before it.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    private final ConcurrentHashMap<Object, List<Subject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus $() {
        return instance;
    }

    /**
     * A new stream of the events posted under tag. The result is raw, so a chain without a type
     * argument can be subscribed with a consumer of the payload type.
     */
    @SuppressWarnings("rawtypes")
    public <T> Observable register(Object tag) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<Subject<Object>> previous = subjects.putIfAbsent(tag, list);
            if (previous != null) {
                list = previous;
            }
        }
        Subject<Object> subject = PublishSubject.create().toSerialized();
        list.add(subject);
        return subject;
    }

    /** Ends every stream registered under tag. */
    public void unregister(Object tag) {
        List<Subject<Object>> list = subjects.remove(tag);
        if (list != null) {
            for (Subject<Object> subject : list) {
                subject.onComplete();
            }
        }
    }

    /** Sends content to the subscribers of tag; nothing happens when there are none. */
    public void post(Object tag, Object content) {
        List<Subject<Object>> list = subjects.get(tag);
        if (list == null || content == null) {
            return;
        }
        for (Subject<Object> subject : list) {
            subject.onNext(content);
        }
    }
}
