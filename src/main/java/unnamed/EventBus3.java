/*
 * Routes Firebase events to handlers registered per event type, each handler paired with the
 * executor it runs on. subscribe and unsubscribe keep a map from type to a concurrent
 * handler-to-executor map, changing it under the object's lock. publish either queues the event in
 * pendingEvents or looks up the handlers for its type and hands each one a runnable on its own
 * executor.
 */
package unnamed;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventBus3 implements Subscriber, Publisher {
    public ArrayDeque pendingEvents = new ArrayDeque();
    public final Executor defaultExecutor;
    public final HashMap handlersByEvent = new HashMap();
    public EventBus3(Executor executor) {
        this.defaultExecutor = executor;
    }

    public final synchronized Set subscribersFor(Event event) {
        Map map;
        // The lookup uses the exact type of the event, so a handler registered for a supertype
        // does not receive it.
        map = (Map) handlersByEvent.get(event.getType());
        return map == null ? Collections.EMPTY_SET : map.entrySet();
    }

    @Override // com.google.firebase.events.Publisher
    public final void publish(Event event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // While a pending queue exists, events are only queued
            ArrayDeque arrayDeque = pendingEvents;
            if (arrayDeque != null) {
                arrayDeque.add(event);
                return;
            }
        }
        // Iteration runs outside the lock over a live view of a concurrent map, so handlers added
        // or removed meanwhile may or may not be reached.
        for (Map.Entry entry : (Set<Map.Entry>) subscribersFor(event)) {
            ((Executor) entry.getValue()).execute(new MultiCaseRunnable(27, entry, event));
        }
    }

    @Override // com.google.firebase.events.Subscriber
    public final synchronized void subscribe(Class cls, Executor executor, EventHandler eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor);
        if (!handlersByEvent.containsKey(cls)) {
            handlersByEvent.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) handlersByEvent.get(cls)).put(eventHandler, executor);
    }

    @Override // com.google.firebase.events.Subscriber
    public final synchronized void unsubscribe(Class cls, EventHandler eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        if (!handlersByEvent.containsKey(cls)) {
            return;
        }
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) handlersByEvent.get(cls);
        concurrentHashMap.remove(eventHandler);
        // Dropping the empty inner map lets subscribersFor return the empty set for that type.
        if (concurrentHashMap.isEmpty()) {
            handlersByEvent.remove(cls);
        }
    }

    @Override // com.google.firebase.events.Subscriber
    public final void subscribe(Class cls, EventHandler eventHandler) {
        subscribe(cls, this.defaultExecutor, eventHandler);
    }
}
