/*
 * Shared stateless Action1 that casts each value to Throwable and prints its stack trace to
 * standard error.
 */
package quaridor.connectlybase.data;

final class StackTracePrinter implements rx.functions.Action1 {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
