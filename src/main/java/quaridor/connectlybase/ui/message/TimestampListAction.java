package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Action1;

/**
 * Rx callback that pairs each emitted List with the timestamp captured at creation and passes both
 * to onTimestampMessages.
 */
final class TimestampListAction implements Action1  {
    private final GroupController controller;
    private final long timestamp;

    private TimestampListAction(GroupController controller, long timestamp) {
        this.controller = controller;
        this.timestamp = timestamp;
    }

    public static Action1 create(GroupController controller, long timestamp) {
        return new TimestampListAction(controller, timestamp);
    }

    @Override
    public void call(Object object) {
        GroupController.onTimestampMessages(controller, timestamp,
                (List)object);
    }
}
