/*
 * Supplies AttachSingleMultiChoiceActivity.onUploadError as an RxJava Action1, for use as a
 * stream's error handler.
 */
package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action1;

final class ThrowableCallback implements Action1 {
    private final AttachSingleMultiChoiceActivity activity;

    private ThrowableCallback(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachSingleMultiChoiceActivity activity) {
        return new ThrowableCallback(activity);
    }

    @Override
    public void call(Object object) {
        // The raw Action1 receives Object, so the cast is needed; a non-Throwable argument throws
        // ClassCastException.
        activity.onUploadError((Throwable) object);
    }
}
