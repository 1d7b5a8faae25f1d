/*
 * Stateless RxJava error callback, shared through one instance, that prints each received
 * throwable's stack trace.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorLogActionI implements Action1 {
    private static final ErrorLogActionI INSTANCE = new ErrorLogActionI();

    private ErrorLogActionI() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * A non-Throwable value raises ClassCastException here.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
