/*
 * Process-wide event bus where each subscriber registers at most once. post queues the event on
 * the main thread, where it goes to every subscriber registered at that moment, in registration
 * order, whatever the event's type.
 */
package com.hjq.demo.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 事件总线：事件在主线程依次交给所有订阅者
 */
public final class BusManager {

    private static final BusManager DEFAULT = new BusManager();

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BusManager getDefault() {
        return DEFAULT;
    }

    public void register(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        handler.post(() -> {
            // Looping over a copy lets a subscriber register or unregister inside onEvent without
            // breaking the loop.
            for (Subscriber subscriber : new ArrayList<>(subscribers)) {
                subscriber.onEvent(event);
            }
        });
    }

    /**
     * 订阅者
     */
    public interface Subscriber {

        void onEvent(Object event);
    }
}
