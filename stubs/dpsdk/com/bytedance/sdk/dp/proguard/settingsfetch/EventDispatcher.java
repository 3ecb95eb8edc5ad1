package com.bytedance.sdk.dp.proguard.settingsfetch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** Stand-in for the dp SDK's settings dispatcher: hands each settings JSON fetched to the registered listeners. */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(ConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(JSONObject settings) {
        for (ConfigListener listener : listeners) {
            listener.parseFromJson(settings);
        }
    }
}
