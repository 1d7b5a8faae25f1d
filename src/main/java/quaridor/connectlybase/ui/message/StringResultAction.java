/*
 * Rx success callback that casts each emitted value to String and passes it to the controller's
 * showExistingResource, together with the Resource captured at creation. A non-String value throws
 * ClassCastException before the controller is called.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Resource;

import rx.functions.Action1;

final class StringResultAction implements Action1  {
    private final ChatFragment controller;
    private final Resource resource;

    private StringResultAction(ChatFragment controller, Resource resource)    {
        this.controller = controller;
        this.resource = resource;
    }

    public static Action1 create(ChatFragment controller, Resource resource) {
        return new StringResultAction(
                controller, resource
        );
    }

    @Override
    public void call(Object object) {
        controller.showExistingResource(
                resource, (String)object
        );
    }
}
