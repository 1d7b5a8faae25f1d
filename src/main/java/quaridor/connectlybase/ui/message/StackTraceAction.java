/*
 * Stateless Rx error callback that casts each value to Throwable and prints its stack trace to
 * standard error. A single shared instance is used.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class StackTraceAction implements Action1  {
    private static final StackTraceAction instance =
            new StackTraceAction();

    private StackTraceAction()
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
