/*
 * Prints the stack trace of each received Throwable, through one stateless instance returned by
 * getInstance. The cast fails on any item that is not a Throwable.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {
    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
