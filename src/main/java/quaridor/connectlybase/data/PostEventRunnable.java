/*
 * Carries one event for a HandlerBus so it can be queued as a Runnable. When run, it posts the
 * event through the bus on whatever thread executes it.
 */
package quaridor.connectlybase.data;

final class PostEventRunnable implements Runnable {
    private final HandlerBus bus;
    private final Object event;

    private PostEventRunnable(HandlerBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    public static Runnable create(HandlerBus bus, Object event) {
        return new PostEventRunnable(bus, event);
    }

    @Override
    public void run() {
        this.bus.dispatchEvent(this.event);
    }
}
