package quaridor.connectlybase.ui.user;

import rx.b.b_2;

/**
 * Holds no state, so a single shared instance serves every caller.
 */
final class ErrorPrinter implements b_2 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object o) {
        ((Throwable) o).printStackTrace();
    }
}
