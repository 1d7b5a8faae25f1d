package quaridor.connectlybase.ui.notification;

/**
 * Shared stateless singleton. Every error it receives goes to NotificationHelper.logUserError.
 */
final class NotificationErrorLogAction implements rx.b.b_2 {
    private static final NotificationErrorLogAction INSTANCE = new NotificationErrorLogAction();

    private NotificationErrorLogAction() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        NotificationHelper.logUserError((Throwable) p1);
    }
}
