/*
 * Wraps an AttachTaskActivity as an RxJava Action0 whose call runs hideProgress, for a stream that
 * needs a no-argument callback.
 */
package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action0;

final class AttachTaskActionListener implements Action0 {
    private final AttachTaskActivity activity;

    private AttachTaskActionListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AttachTaskActivity activity) {
        return new AttachTaskActionListener(activity);
    }

    @Override
    public void call() {
        activity.hideProgress();
    }
}
