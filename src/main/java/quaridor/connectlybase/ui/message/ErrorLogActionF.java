/*
 * Single stateless RxJava callback that prints the stack trace of the throwable passed to it.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionF implements Action1 {
    /**
     * One shared instance is enough because the class keeps no fields besides this one.
     */
    private static final ErrorLogActionF INSTANCE = new ErrorLogActionF();

    private ErrorLogActionF() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
