/*
 * Stateless RxJava error callback shared through one static instance; it casts each error to
 * Throwable and prints its stack trace to standard error.
 */
package quaridor.connectlybase.ui.log;

final class StackTracePrinter implements rx.functions.Action1
{
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter()
    {
    }

    public static rx.functions.Action1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Object error)
    {
        ((Throwable) error).printStackTrace();
    }
}
