/*
 * Rx error callback bound to one ChatFragment. It casts each emitted value to Throwable and passes
 * it to onLikeError. A non-Throwable value fails with ClassCastException in the cast.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ControllerErrorAction implements Action1 {
    private final ChatFragment controller;

    private ControllerErrorAction(ChatFragment controller)    {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller) {
        return new ControllerErrorAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.onLikeError(
                (Throwable)object
        );
    }
}
