/*
 * Rx error callback bound to one ChatFragment. It casts each emitted value to Throwable and
 * forwards it to onPersonalResourceError. A non-Throwable value throws ClassCastException at the
 * cast.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ControllerThrowableAction implements Action1  {
    private final ChatFragment controller;

    private ControllerThrowableAction(ChatFragment controller) {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller) {
        return new ControllerThrowableAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.onPersonalResourceError(
                (Throwable)object
        );
    }
}
