/*
 * Stateless singleton RxJava callback that prints the stack trace of each throwable it receives.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * An argument that is not a Throwable fails the cast with ClassCastException.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
