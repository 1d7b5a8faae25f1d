package quaridor.connectlybase.data.api;

// Passes each emitted value to the transformer's response check
final class ValueSink implements rx.functions.Action1 {
    /**
     * Stateless, so a single shared instance is reused everywhere.
     */
    private static final ValueSink INSTANCE = new ValueSink();

    private ValueSink() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        // Each value is handed on to the check without change.
        RetrofitTransformer.checkResponse(t);
    }
}
