package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Action1;

/**
 * Rx success callback that pairs each emitted value, cast to a raw List, with the timestamp
 * captured at creation. It passes both to the controller's acknowledgeMessages. The timestamp
 * cannot change after construction.
 */
final class TimestampListAction implements Action1  {
    private final ChatFragment controller;
    private final long timestamp;

    private TimestampListAction(ChatFragment controller, long timestamp) {
        this.controller = controller;
        this.timestamp = timestamp;
    }

    public static Action1 create(ChatFragment controller, long timestamp) {
        return new TimestampListAction(controller, timestamp);
    }

    @Override
    public void call(Object object) {
        controller.acknowledgeMessages(timestamp,
                (List)object);
    }
}
