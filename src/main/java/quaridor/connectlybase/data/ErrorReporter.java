/*
 * Single shared Action1 that treats each value as a Throwable and reports it through
 * LogManager.logSendError; a non-Throwable value causes ClassCastException.
 */
package quaridor.connectlybase.data;

final class ErrorReporter implements rx.functions.Action1 {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        LogManager.logSendError((Throwable) t);
    }
}
