package quaridor.connectlybase.ui.custommessage;

import rx.b.a_2;

/**
 * Calls hideProgress when a() runs. It receives no value, so it cannot tell success from failure.
 */
final class AttachTaskActionListener implements a_2 {
    private final AttachTaskActivity activity;

    private AttachTaskActionListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static a_2 create(AttachTaskActivity activity) {
        return new AttachTaskActionListener(activity);
    }

    @Override
    public void a() {
        activity.hideProgress();
    }
}
