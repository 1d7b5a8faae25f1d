package quaridor.connectlybase.ui.custommessage;

import rx.b.a_2;

/**
 * Runs hideUploadProgress when a() is invoked. It receives no argument, so no outcome is passed
 * on.
 */
final class ActivityActionListener implements a_2 {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityActionListener(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static a_2 create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityActionListener(activity);
    }

    @Override
    public void a() {
        activity.hideUploadProgress();
    }
}
