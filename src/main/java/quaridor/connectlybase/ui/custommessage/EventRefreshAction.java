package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action0;

/**
 * Action0 that calls AttachEventActivity.onUploadFinished each time it runs; it takes no input and
 * holds only the activity reference.
 */
final class EventRefreshAction implements Action0 {
    private final AttachEventActivity activity;

    private EventRefreshAction(AttachEventActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AttachEventActivity activity) {
        return new EventRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.onUploadFinished();
    }
}
