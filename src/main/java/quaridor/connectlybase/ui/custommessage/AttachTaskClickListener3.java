package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to showDueDatePicker and passes the clicked view through.
 */
final class AttachTaskClickListener3 implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskClickListener3(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskClickListener3(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showDueDatePicker(v);
    }
}
