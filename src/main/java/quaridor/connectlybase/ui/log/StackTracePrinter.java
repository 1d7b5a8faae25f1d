package quaridor.connectlybase.ui.log;

/**
 * Shared stateless error handler that only prints the stack trace.
 */
final class StackTracePrinter implements rx.b.b_2
{
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter()
    {
    }

    public static rx.b.b_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Object error)
    {
        ((Throwable) error).printStackTrace();
    }
}
