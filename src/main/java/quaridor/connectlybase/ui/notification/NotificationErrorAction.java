/*
 * One shared instance can be passed as the error handler of any subscription. It needs no
 * per-subscription state, and items that are not Throwables fail at the cast.
 */
package quaridor.connectlybase.ui.notification;

/**
 * Stateless singleton that routes errors to logResponderError instead of logSenderError.
 */
final class NotificationErrorAction implements rx.functions.Action1 {
    private static final NotificationErrorAction INSTANCE = new NotificationErrorAction();

    private NotificationErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        NotificationHelper.logResponderError((Throwable) p1);
    }
}
