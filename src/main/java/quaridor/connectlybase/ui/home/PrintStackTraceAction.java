/*
 * Shared, stateless RxJava Action1 that casts its argument to Throwable and prints the stack
 * trace; getInstance always returns the same object.
 */
package quaridor.connectlybase.ui.home;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private PrintStackTraceAction() {

    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
