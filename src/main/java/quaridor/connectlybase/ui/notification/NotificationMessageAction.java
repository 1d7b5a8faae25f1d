/*
 * Rx success callback that captures a notification, its text, its message and an accepted flag
 * when created. When the responder is emitted, it casts the item to BasicUser and calls the
 * helper's onResponderLoaded with the captured values in that order, followed by the user. One
 * instance is bound to a single notification, and the captured values are never changed.
 */
package quaridor.connectlybase.ui.notification;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Notification;
import quaridor.connectlybase.data.api.model.message.Message;

final class NotificationMessageAction implements rx.functions.Action1 {
    private final NotificationHelper listener;
    private final Notification notification;
    private final String text;
    private final Message message;
    private final boolean accepted;

    private NotificationMessageAction(NotificationHelper listener, Notification notification, String text, Message message, boolean accepted) {
        this.listener = listener;
        this.notification = notification;
        this.text = text;
        this.message = message;
        this.accepted = accepted;
    }

    public static rx.functions.Action1 create(NotificationHelper listener, Notification notification, String text, Message message, boolean accepted) {
        return new NotificationMessageAction(listener, notification, text, message, accepted);
    }

    @Override
    public void call(Object p1) {
        listener.onResponderLoaded(notification, text, message, accepted, (BasicUser) p1);
    }
}
