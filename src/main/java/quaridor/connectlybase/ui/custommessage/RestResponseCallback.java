/*
 * Serves as an RxJava Action1 that hands each emitted item, cast to RestResponse, to
 * onImageUploaded on AttachSingleMultiChoiceActivity.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class RestResponseCallback implements Action1 {
    private final AttachSingleMultiChoiceActivity activity;

    private RestResponseCallback(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachSingleMultiChoiceActivity activity) {
        return new RestResponseCallback(activity);
    }

    @Override
    public void call(Object object) {
        // An emitted null passes the cast, but any item other than a RestResponse fails here with
        // ClassCastException.
        activity.onImageUploaded((RestResponse) object);
    }
}
