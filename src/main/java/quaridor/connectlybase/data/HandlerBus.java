/*
 * Extends the Otto event bus with a set of string keys and a way to post events through an Android
 * Handler. Each add or remove method first updates the key set. It then either queues the event on
 * the handler or registers or unregisters the given object with the bus directly. isPending only
 * reports whether a key is in the set.
 */
package quaridor.connectlybase.data;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class HandlerBus extends com.squareup.otto.Bus {
    private final Handler handler;
    /**
     * Keys are stored once each, so adding a key twice and then removing it once leaves it absent.
     */
    private final Set<String> subscribedKeys;

    @Inject
    HandlerBus(Handler handler) {
        this.subscribedKeys = new HashSet<>();
        this.handler = handler;
    }

    public void addPendingAndPostOnHandler(String key, Object event) {
        this.subscribedKeys.add(key);
        postOnHandler(event);
    }

    public void removePendingAndPostOnHandler(String key, Object event) {
        this.subscribedKeys.remove(key);
        postOnHandler(event);
    }

    public void addPendingAndDeliver(String key, Object event) {
        this.subscribedKeys.add(key);
        register(event);
    }

    public void removePendingAndDeliver(String key, Object event) {
        this.subscribedKeys.remove(key);
        unregister(event);
    }

    public boolean isPending(String key) {
        return this.subscribedKeys.contains(key);
    }

    public final void dispatchEvent(Object event) {
        // Posts synchronously on the calling thread; postOnHandler reaches this through
        // PostEventRunnable once the handler runs it.
        post(event);
    }

    // Dispatches the event on the handler's thread
    public void postOnHandler(Object event) {
        this.handler.post(PostEventRunnable.create(this, event));
    }
}
