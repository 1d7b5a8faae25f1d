package quaridor.connectlybase.ui.custommessage;

import rx.b.b_2;

final class AttachTaskThrowableCallback implements b_2 {
    private final AttachTaskActivity activity;

    private AttachTaskThrowableCallback(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(AttachTaskActivity activity) {
        return new AttachTaskThrowableCallback(activity);
    }

    @Override
    public void call(Object object) {
        // A non-Throwable argument fails the cast before onUploadFailure runs.
        activity.onUploadFailure((Throwable) object);
    }
}
