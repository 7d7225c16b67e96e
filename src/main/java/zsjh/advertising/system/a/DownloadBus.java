package zsjh.advertising.system.a;

import a.a.f.r;
import a.a.m.c_2;
import a.a.x;

public class DownloadBus {
    private static volatile DownloadBus instance;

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


    private final c_2<Object> bus = c_2.P();

    public void post(Object event) {
        bus.a_(event);
    }

    public void postTagged(int tag, Object payload) {
        TaggedEvent eventWrapper = new TaggedEvent(tag, payload);
        bus.a_(eventWrapper);
    }

    public x asObservable() {
        return bus;
    }

    public <T> x<T> observe(Class<T> type) {
        return bus.b(type);
    }

    public <T> x<T> observeTagged(int tag, Class<T> type) {
        return bus
                .b(TaggedEvent.class)
                .c((r<TaggedEvent>) eventWrapper -> eventWrapper.tag == tag && type.isInstance(eventWrapper.payload))
                .o(eventWrapper -> (T) eventWrapper.payload);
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
