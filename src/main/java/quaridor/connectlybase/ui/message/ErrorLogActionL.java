/*
 * RxJava error callback kept as one stateless instance, printing the stack trace of the throwable
 * it gets.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionL implements Action1 {
    private static final ErrorLogActionL INSTANCE = new ErrorLogActionL();

    private ErrorLogActionL() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Casting fails with ClassCastException for other types.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
