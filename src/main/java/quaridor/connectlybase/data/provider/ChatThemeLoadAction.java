package quaridor.connectlybase.data.provider;

/**
 * Captures the arguments for one MessageProvider.access$3400 call and replays them on each call.
 * p1 must be an rx.Subscriber, or the cast throws ClassCastException.
 */
final class ChatThemeLoadAction implements rx.Observable.OnSubscribe {
    private final MessageProvider provider;
    private final boolean flag;
    private final long startTime;
    private final long endTime;
    private final int[] ids;

    private ChatThemeLoadAction(MessageProvider provider, boolean flag, long startTime, long endTime, int[] ids) {
        this.provider = provider;
        this.flag = flag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ids = ids;
    }

    public static rx.Observable.OnSubscribe create(MessageProvider provider, boolean flag, long startTime, long endTime, int[] ids) {
        return new ChatThemeLoadAction(provider, flag, startTime, endTime, ids);
    }

    @Override
    public void call(Object p1) {
        provider.emitMessagesByTypes(flag, startTime, endTime, ids, (rx.Subscriber) p1);
    }
}
