package quaridor.connectlybase.ui;

/**
 * Shared singleton with no state. It prints the stack trace of any throwable it receives.
 */
final class ThrowableLogAction implements rx.b.b_2 {
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
