package quaridor.connectlybase.ui.home;

import rx.b.b_2;

/**
 * A single shared instance that casts its argument to Throwable and prints the stack trace.
 */
final class PrintStackTraceAction implements b_2 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public static b_2 getInstance() {
        return INSTANCE;
    }

    private PrintStackTraceAction() {

    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
