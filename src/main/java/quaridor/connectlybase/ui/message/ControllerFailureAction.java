/*
 * Rx error callback bound to one ChatFragment. It casts each emitted value to Throwable and
 * forwards it to that controller's handleLoadError. A non-Throwable value throws
 * ClassCastException at the cast.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ControllerFailureAction implements Action1  {
    private final ChatFragment controller;

    private ControllerFailureAction(ChatFragment controller)    {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller)   {
        return new ControllerFailureAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.handleLoadError(
                (Throwable)object
        );
    }
}
