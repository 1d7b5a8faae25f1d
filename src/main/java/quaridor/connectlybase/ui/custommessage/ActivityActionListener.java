/*
 * Adapts an AttachSingleMultiChoiceActivity to RxJava's no-argument Action0, so an Rx chain can
 * run its hideUploadProgress when the action fires.
 */
package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action0;

final class ActivityActionListener implements Action0 {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityActionListener(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Action0 create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityActionListener(activity);
    }

    @Override
    public void call() {
        activity.hideUploadProgress();
    }
}
