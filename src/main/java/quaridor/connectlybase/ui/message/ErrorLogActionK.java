/*
 * Shared RxJava action with no state that dumps the stack trace of any throwable handed to it.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionK implements Action1 {
    private static final ErrorLogActionK INSTANCE = new ErrorLogActionK();

    private ErrorLogActionK() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The cast requires a Throwable argument.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
