/*
 * Rx success callback that keeps one notification and an accepted flag. When the sender is
 * emitted, it casts the item to BasicUser and passes all three to the helper's onSenderLoaded.
 * Each instance serves one notification, and items of another type throw ClassCastException at the
 * cast.
 */
package quaridor.connectlybase.ui.notification;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Notification;

final class NotificationAcceptAction implements rx.functions.Action1 {
    private final NotificationHelper listener;
    private final Notification notification;
    private final boolean accepted;

    private NotificationAcceptAction(NotificationHelper listener, Notification notification, boolean accepted) {
        this.listener = listener;
        this.notification = notification;
        this.accepted = accepted;
    }

    public static rx.functions.Action1 create(NotificationHelper listener, Notification notification, boolean accepted) {
        return new NotificationAcceptAction(listener, notification, accepted);
    }

    @Override
    public void call(Object p1) {
        listener.onSenderLoaded(notification, accepted, (BasicUser) p1);
    }
}
