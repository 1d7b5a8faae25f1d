/*
 * Shared, stateless error subscriber that prints the stack trace of the Throwable it receives; the
 * category list's sharer lookups use it.
 */
package quaridor.connectlybase.ui.resources;

final class StackTracePrinter implements rx.functions.Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
