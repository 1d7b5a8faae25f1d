/*
 * Singleton RxJava function that casts its argument to Throwable and passes it to
 * RetrofitTransformer.toErrorObservable, returning that call's result.
 */
package quaridor.connectlybase.data.api;

// Maps a throwable to the transformer's error result
final class ErrorMapper implements rx.functions.Func1 {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return RetrofitTransformer.toErrorObservable((Throwable) o);
    }
}
