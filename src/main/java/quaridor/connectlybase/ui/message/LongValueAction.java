package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

/**
 * Rx callback that feeds each emitted Long to GroupController.updatePlaybackPosition for the
 * captured controller.
 */
final class LongValueAction implements Action1  {
    private final GroupController controller;

    private LongValueAction(GroupController controller) {
        this.controller = controller;
    }

    public static Action1 create(GroupController controller) {
        return new LongValueAction(controller);
    }

    @Override
    public void call(Object object) {
        GroupController.updatePlaybackPosition(
                controller, (Long)object
        );
    }
}
