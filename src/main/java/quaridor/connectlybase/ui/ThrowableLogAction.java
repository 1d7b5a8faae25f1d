/*
 * Shared stateless Rx error callback that prints each received Throwable's stack trace to standard
 * error. Non-Throwable items fail at the cast.
 */
package quaridor.connectlybase.ui;

final class ThrowableLogAction implements rx.functions.Action1 {
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
