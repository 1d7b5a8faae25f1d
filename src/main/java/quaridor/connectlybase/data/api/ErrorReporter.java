package quaridor.connectlybase.data.api;

import rx.j;

// Emits the captured error to the subscriber
final class ErrorReporter implements rx.d_2.a_2 {
    /**
     * Each instance carries its own error, so unlike its siblings there is no shared singleton.
     */
    private final Throwable error;

    private ErrorReporter(Throwable error) {
        this.error = error;
    }

    public static rx.d_2.a_2 create(Throwable error) {
        return new ErrorReporter(error);
    }

    @Override
    public void call(Object t) {
        // The argument must be a j, or the cast throws.
        RetrofitTransformer.emitError(error, (j) t);
    }
}
