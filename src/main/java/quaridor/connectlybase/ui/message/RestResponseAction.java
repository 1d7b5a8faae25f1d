/*
 * Rx success callback bound to one ChatFragment. It casts each emitted value to RestResponse and
 * passes it to handleResourceResponse. A value of another type fails with ClassCastException at
 * the cast.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseAction implements Action1 {
    private final ChatFragment controller;

    private RestResponseAction(ChatFragment controller)   {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller)  {
        return new RestResponseAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.handleResourceResponse(
                (RestResponse)object
        );
    }
}
