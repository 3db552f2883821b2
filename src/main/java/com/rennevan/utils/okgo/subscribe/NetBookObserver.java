package com.rennevan.utils.okgo.subscribe;

import io.reactivex.Observer;

/**
 * Observer of a cloud-shelf sync, with an extra completion that carries a message for the user.
 */
public abstract class NetBookObserver<T> implements Observer<T> {
    public abstract void onComplete(String msg);
}
