package com.bytedance.sdk.dp.proguard.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the dp SDK's event bus: each event posted goes at once to every subscriber. */
public final class DpEventBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final DpEventBus INSTANCE = new DpEventBus();

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    private DpEventBus() {
    }

    public static DpEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
