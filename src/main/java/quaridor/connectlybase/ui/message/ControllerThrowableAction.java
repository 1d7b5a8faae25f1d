package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

/**
 * Error callback routed to onControllerError. Each error adapter in this package calls a different
 * controller method.
 */
final class ControllerThrowableAction implements Action1  {
    private final GroupController controller;

    private ControllerThrowableAction(GroupController controller) {
        this.controller = controller;
    }

    public static Action1 create(GroupController controller) {
        return new ControllerThrowableAction(controller);
    }

    @Override
    public void call(Object object) {
        GroupController.onControllerError(
                controller, (Throwable)object
        );
    }
}
