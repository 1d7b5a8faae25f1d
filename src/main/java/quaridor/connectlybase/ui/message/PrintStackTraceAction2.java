/*
 * Stateless Rx error callback that casts each emitted value to Throwable and prints its stack
 * trace to standard error. One shared instance is reused everywhere.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class PrintStackTraceAction2 implements Action1  {
    private static final PrintStackTraceAction2 instance =
            new PrintStackTraceAction2();

    private PrintStackTraceAction2()
    {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        ((Throwable)object).printStackTrace();
    }
}
