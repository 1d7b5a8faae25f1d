package quaridor.connectlybase.ui.resources;

final class PrintStackTraceAction implements rx.b.b_2 {
    /**
     * Holds no state, so create always returns this one shared instance.
     */
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static rx.b.b_2 create() {
        return INSTANCE;
    }

    /**
     * A null argument throws NullPointerException here.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
