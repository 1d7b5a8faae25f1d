package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Raw Action1 used for a result: it casts the emitted object to RestResponse and passes it to
 * AttachEventActivity.onUploadSuccess, so any other type fails the cast.
 */
final class EventResponseAction implements Action1 {
    private final AttachEventActivity activity;

    private EventResponseAction(AttachEventActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachEventActivity activity) {
        return new EventResponseAction(activity);
    }

    @Override
    public void call(Object response) {
        activity.onUploadSuccess((RestResponse) response);
    }
}
