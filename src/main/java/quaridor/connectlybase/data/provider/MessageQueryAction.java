package quaridor.connectlybase.data.provider;

/**
 * Holds a type and a time, and forwards them with p1 cast to rx.Subscriber to MessageProvider.access$3100
 * on each call.
 */
final class MessageQueryAction implements rx.Observable.OnSubscribe {
    private final MessageProvider provider;
    private final int type;
    private final long time;

    private MessageQueryAction(MessageProvider provider,
                               int type, long time) {
        this.provider = provider;
        this.type = type;
        this.time = time;
    }

    public static rx.Observable.OnSubscribe create(MessageProvider provider, int type, long time) {
        return new MessageQueryAction(provider, type, time);
    }

    @Override
    public void call(Object p1) {
        provider.emitMessagesByStar(type, time, (rx.Subscriber) p1);
    }
}
