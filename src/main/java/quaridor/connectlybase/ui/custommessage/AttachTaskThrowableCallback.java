/*
 * Serves as the RxJava error callback for AttachTaskActivity and passes the received Throwable to
 * onUploadFailure.
 */
package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action1;

final class AttachTaskThrowableCallback implements Action1 {
    private final AttachTaskActivity activity;

    private AttachTaskThrowableCallback(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachTaskActivity activity) {
        return new AttachTaskThrowableCallback(activity);
    }

    @Override
    public void call(Object object) {
        // A non-Throwable argument throws ClassCastException at this cast.
        activity.onUploadFailure((Throwable) object);
    }
}
