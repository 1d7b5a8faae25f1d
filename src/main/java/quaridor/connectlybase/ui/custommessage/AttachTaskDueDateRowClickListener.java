/*
 * Passes each click, with its view, to AttachTaskActivity. Because the constructor is private,
 * instances come only from create, and each instance keeps a strong reference to the activity for
 * as long as the view holds it.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to onDueDateRowClicked, which is separate from showDueDatePicker in
 * AttachTaskDueDatePickerClickListener.
 */
final class AttachTaskDueDateRowClickListener implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskDueDateRowClickListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskDueDateRowClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDueDateRowClicked(v);
    }
}
