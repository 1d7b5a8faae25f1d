package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

/**
 * Error callback routed to onLoadError, not onError. Keep the two separate when rewiring
 * subscriptions.
 */
final class ControllerFailureAction implements Action1  {
    private final GroupController controller;

    private ControllerFailureAction(GroupController controller)    {
        this.controller = controller;
    }

    public static Action1 create(GroupController controller)   {
        return new ControllerFailureAction(controller);
    }

    @Override
    public void call(Object object) {
        // Input other than a Throwable fails the cast.
        GroupController.onLoadError(
                controller, (Throwable)object
        );
    }
}
