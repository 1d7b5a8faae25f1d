package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to onDueDateRowClicked, which is separate from showDueDatePicker in
 * AttachTaskClickListener3.
 */
final class AttachTaskClickListener2 implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskClickListener2(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskClickListener2(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDueDateRowClicked(v);
    }
}
