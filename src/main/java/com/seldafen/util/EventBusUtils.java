/*
 * Static helpers over the default EventBus instance. register checks isRegistered first because
 * EventBus 2 throws when an object registers twice, so repeated register calls do no harm.
 */
package com.seldafen.util;

import de.greenrobot.event.EventBus;

/**
 * EventBus 2的封装；订阅者实现onEventMainThread(Object)
 */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Delivery follows the event's class hierarchy, so subscribers declared for Object receive
     * every posted event.
     */
    public static void postEventBus(Object event) {
        EventBus.getDefault().post(event);
    }
}
