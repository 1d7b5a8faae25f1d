/*
 * Error callback that prints the given Throwable's stack trace and does nothing else.
 */
package quaridor.connectlybase.ui.resources;

final class PrintStackTraceAction implements rx.functions.Action1 {
    /**
     * The action holds no state, so create returns this one instance every time.
     */
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
