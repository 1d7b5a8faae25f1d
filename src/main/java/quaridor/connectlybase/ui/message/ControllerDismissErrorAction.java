/*
 * Rx error callback bound to one ChatFragment. Each emitted value is cast to Throwable and
 * forwarded to that controller's onUnlikeError. A value that is not a Throwable throws
 * ClassCastException before the controller is reached.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ControllerDismissErrorAction implements Action1  {
    private final ChatFragment controller;

    private ControllerDismissErrorAction(ChatFragment controller)   {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller)    {
        return new ControllerDismissErrorAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.onUnlikeError(
                (Throwable)object
        );
    }
}
