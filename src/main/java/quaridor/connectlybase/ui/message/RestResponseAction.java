package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Rx callback that hands each emitted RestResponse to GroupController.handleRestResponse for the
 * captured controller.
 */
final class RestResponseAction implements Action1 {
    private final GroupController controller;

    private RestResponseAction(GroupController controller)   {
        this.controller = controller;
    }

    public static Action1 create(GroupController controller)  {
        return new RestResponseAction(controller);
    }

    @Override
    public void call(Object object) {
        // Emissions must be RestResponse, or this cast throws.
        GroupController.handleRestResponse(
                controller, (RestResponse)object
        );
    }
}
