/*
 * Lets a view's clicks reach AttachTaskActivity without an anonymous class. The private
 * constructor makes create the only way to get one, and each instance holds its activity while the
 * view keeps it.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to showDueDatePicker and passes the clicked view through.
 */
final class AttachTaskDueDatePickerClickListener implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskDueDatePickerClickListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskDueDatePickerClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showDueDatePicker(v);
    }
}
