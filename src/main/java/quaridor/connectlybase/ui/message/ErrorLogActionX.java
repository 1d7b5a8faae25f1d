/*
 * One shared, stateless RxJava callback that prints the stack trace of every throwable passed in.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionX implements Action1 {
    private static final ErrorLogActionX INSTANCE = new ErrorLogActionX();

    private ErrorLogActionX() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
