package quaridor.connectlybase.data;

/**
 * Stateless shared instance that passes each value to UserSession.registerGcmToken; values must be
 * rx.Subscriber.
 */
final class UnsubscribeAction implements rx.Observable.OnSubscribe {

    private static final UnsubscribeAction INSTANCE = new UnsubscribeAction();

    private UnsubscribeAction() {
    }

    public static rx.Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        UserSession.registerGcmToken((rx.Subscriber) t);
    }
}
