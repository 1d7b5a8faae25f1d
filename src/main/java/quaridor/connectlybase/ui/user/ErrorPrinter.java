/*
 * A stateless shared Action1 that prints the stack trace of each value it receives; a value that
 * is not a Throwable fails the cast.
 */
package quaridor.connectlybase.ui.user;

import rx.functions.Action1;

final class ErrorPrinter implements Action1 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object o) {
        ((Throwable) o).printStackTrace();
    }
}
