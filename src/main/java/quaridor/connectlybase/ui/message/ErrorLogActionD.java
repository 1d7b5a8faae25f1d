/*
 * Shared RxJava error action holding no state, which writes a received throwable's stack trace to
 * standard error.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionD implements Action1 {
    private static final ErrorLogActionD INSTANCE = new ErrorLogActionD();

    private ErrorLogActionD() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Only Throwable arguments pass the cast.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
