package quaridor.connectlybase.data.provider;

/**
 * Holds one receiver and its types array, and forwards them with p1 cast to rx.Subscriber to
 * MessageProvider.access$3300 on each call.
 */
final class ChatQueryAction implements rx.Observable.OnSubscribe {
    private final MessageProvider provider;
    private final String receiver;
    private final int[] types;

    private ChatQueryAction(MessageProvider provider, String receiver, int[] types) {
        this.provider = provider;
        this.receiver = receiver;
        this.types = types;
    }

    public static rx.Observable.OnSubscribe create(MessageProvider provider, String receiver, int[] types) {
        return new ChatQueryAction(provider, receiver, types);
    }

    @Override
    public void call(Object p1) {
        provider.emitMessagesForReceiverTypes(receiver, types, (rx.Subscriber) p1);
    }
}
