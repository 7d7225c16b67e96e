package org.cytaza;

/**
 * Receives a subscription, then items, and ends with either an error or completion.
 */
public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
