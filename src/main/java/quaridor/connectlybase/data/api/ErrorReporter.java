package quaridor.connectlybase.data.api;

import rx.Subscriber;

// Emits the captured error to the subscriber
final class ErrorReporter implements rx.Observable.OnSubscribe {
    /**
     * Each instance carries its own error, so unlike its siblings there is no shared singleton.
     */
    private final Throwable error;

    private ErrorReporter(Throwable error) {
        this.error = error;
    }

    public static rx.Observable.OnSubscribe create(Throwable error) {
        return new ErrorReporter(error);
    }

    @Override
    public void call(Object t) {
        // The argument must be a Subscriber, or the cast throws.
        RetrofitTransformer.emitError(error, (Subscriber) t);
    }
}
