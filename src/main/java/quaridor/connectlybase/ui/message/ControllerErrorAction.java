package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

/**
 * Adapts an Rx error callback to GroupController.onError for the controller captured at creation.
 */
final class ControllerErrorAction implements Action1 {
    private final GroupController controller;

    private ControllerErrorAction(GroupController controller)    {
        this.controller = controller;
    }

    public static Action1 create(GroupController controller) {
        return new ControllerErrorAction(controller);
    }

    @Override
    public void call(Object object) {
        // Anything other than a Throwable fails this cast with ClassCastException.
        GroupController.onError(
                controller, (Throwable)object
        );
    }
}
