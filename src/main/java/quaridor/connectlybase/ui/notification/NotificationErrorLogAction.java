/*
 * Lets any subscription report failures through one shared error handler, with no per-subscription
 * state. Items that are not Throwables fail with ClassCastException at the cast.
 */
package quaridor.connectlybase.ui.notification;

/**
 * Shared stateless singleton. Every error it receives goes to NotificationHelper.logSenderError.
 */
final class NotificationErrorLogAction implements rx.functions.Action1 {
    private static final NotificationErrorLogAction INSTANCE = new NotificationErrorLogAction();

    private NotificationErrorLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        NotificationHelper.logSenderError((Throwable) p1);
    }
}
