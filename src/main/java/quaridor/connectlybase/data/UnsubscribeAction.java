package quaridor.connectlybase.data;

/**
 * Stateless shared instance that passes each value to UserSession.registerGcmToken; values must be
 * rx.j.
 */
final class UnsubscribeAction implements rx.d_2.a_2 {

    private static final UnsubscribeAction INSTANCE = new UnsubscribeAction();

    private UnsubscribeAction() {
    }

    public static rx.d_2.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        UserSession.registerGcmToken((rx.j) t);
    }
}
