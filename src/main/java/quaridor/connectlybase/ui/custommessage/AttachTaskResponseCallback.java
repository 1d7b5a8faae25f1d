/*
 * Serves as the RxJava success callback for AttachTaskActivity and passes each emitted item to
 * onUploadSuccess.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

final class AttachTaskResponseCallback implements Action1 {
    private final AttachTaskActivity activity;

    private AttachTaskResponseCallback(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachTaskActivity activity) {
        return new AttachTaskResponseCallback(activity);
    }

    @Override
    public void call(Object object) {
        // The raw Action1 hands over an Object, cast to RestResponse, so an item of another type
        // throws ClassCastException.
        activity.onUploadSuccess((RestResponse) object);
    }
}
