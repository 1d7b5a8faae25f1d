/*
 * Rx success callback for getResource. It casts the emitted value to RestResponse<Resource> and
 * passes it to openResourceFromResponse, which shows the already-added dialog when the response
 * succeeded.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Resource;

import rx.functions.Action1;

final class ResourceResponseAction implements Action1 {

    private final ChatMediaFragment2 fragment;

    private ResourceResponseAction(ChatMediaFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatMediaFragment2 fragment) {
        return new ResourceResponseAction(fragment);
    }

    @Override
    public void call(Object args) {
        fragment.openResourceFromResponse((RestResponse<Resource>) args);
    }
}
