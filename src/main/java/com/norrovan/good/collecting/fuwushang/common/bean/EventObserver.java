package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.Observable;

/**
 * App-wide event bus: put(event) hands the event (a String or a Map) to every registered Observer.
 */
public class EventObserver extends Observable {
    private static final EventObserver instance = new EventObserver();

    public static EventObserver getInstance() {
        return instance;
    }

    public void put(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
