/*
 * Rx error callback that casts each emitted value to Throwable and hands it to the static
 * AutoDestructMessagesService.logDestructError. It holds no state, so one shared instance serves
 * every subscriber.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class AutoDestructErrorAction implements Action1  {
    private static final AutoDestructErrorAction instance =
            new AutoDestructErrorAction();

    private AutoDestructErrorAction()
    {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        AutoDestructMessagesService.logDestructError(
                (Throwable)object
        );
    }
}
