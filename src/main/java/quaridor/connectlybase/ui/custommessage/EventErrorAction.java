package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action1;

/**
 * Raw Action1 used as an error callback: it casts its argument to Throwable and hands it to
 * AttachEventActivity.onUploadError.
 */
final class EventErrorAction implements Action1 {
    private final AttachEventActivity activity;

    private EventErrorAction(AttachEventActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachEventActivity activity) {
        return new EventErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onUploadError((Throwable) throwable);
    }
}
