/*
 * Stateless singleton RxJava action that writes each received throwable's stack trace to standard
 * error.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionT implements Action1 {
    private static final ErrorLogActionT INSTANCE = new ErrorLogActionT();

    private ErrorLogActionT() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The argument must be a Throwable for the cast to succeed.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
