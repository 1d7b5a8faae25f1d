package quaridor.connectlybase.ui.notification;

/**
 * Stateless singleton that routes errors to the silent logger instead of logUserError.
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
        NotificationHelper.logUserErrorSilently((Throwable) p1);
    }
}
