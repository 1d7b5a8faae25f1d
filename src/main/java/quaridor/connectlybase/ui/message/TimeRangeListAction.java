/*
 * Rx success callback that carries a time range and a message to the point where a message list
 * arrives. The fromTime and toTime values and the message are fixed at creation. Each emitted
 * value is cast to a raw List and passed with them to onMessagesLoaded. Because the bounds are
 * final, a different range needs a new action.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import java.util.List;

import rx.functions.Action1;

final class TimeRangeListAction implements Action1  {
    private final ChatFragment controller;
    private final long fromTime;
    private final long toTime;
    private final Message message;

    private TimeRangeListAction(ChatFragment controller, long fromTime, long toTime,
                                Message message) {
        this.controller = controller;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.message = message;
    }

    public static Action1 create(ChatFragment controller, long fromTime, long toTime, Message message) {
        return new TimeRangeListAction(controller, fromTime, toTime, message);
    }

    @Override
    public void call(Object object) {
        controller.onMessagesLoaded(
                fromTime, toTime, message, (List) object);
    }
}
