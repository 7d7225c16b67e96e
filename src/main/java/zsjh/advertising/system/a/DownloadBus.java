/*
 * Process-wide event bus built on one RxJava PublishSubject: producers call post or postTagged,
 * and consumers subscribe through asObservable, observe or observeTagged. A PublishSubject keeps
 * no history, so subscribers only receive events posted after they subscribe. postTagged wraps its
 * payload in a TaggedEvent, so tagged payloads reach observeTagged but never observe(payloadType).
 */
package zsjh.advertising.system.a;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DownloadBus {
    private static volatile DownloadBus instance;

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static DownloadBus getInstance() {
        if (instance == null) {
            synchronized (DownloadBus.class) {
                if (instance == null) {
                    instance = new DownloadBus();
                }
            }
        }
        return instance;
    }


    private final PublishSubject<Object> bus = PublishSubject.create();

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postTagged(int tag, Object payload) {
        TaggedEvent eventWrapper = new TaggedEvent(tag, payload);
        bus.onNext(eventWrapper);
    }

    public Observable asObservable() {
        return bus;
    }

    public <T> Observable<T> observe(Class<T> type) {
        return bus.ofType(type);
    }

    /**
     * Example: after postTagged(3, "x"), observeTagged(3, String.class) emits "x", while
     * observeTagged(4, String.class) and observeTagged(3, Integer.class) emit nothing.
     */
    public <T> Observable<T> observeTagged(int tag, Class<T> type) {
        return bus
                .ofType(TaggedEvent.class)
                .filter(eventWrapper -> eventWrapper.tag == tag && type.isInstance(eventWrapper.payload))
                .map(eventWrapper -> (T) eventWrapper.payload);
    }

    class TaggedEvent {
        int tag;
        Object payload;

        public TaggedEvent(int tag, Object payload) {
            this.tag = tag;
            this.payload = payload;
        }
    }
}
