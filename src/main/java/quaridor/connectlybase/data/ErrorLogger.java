/*
 * Shared stateless Action1 that casts each value to Throwable and records it with
 * LogManager.logUploadError; any other type throws ClassCastException.
 */
package quaridor.connectlybase.data;

final class ErrorLogger implements rx.functions.Action1 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        LogManager.logUploadError((Throwable) t);
    }
}
