/*
 * Sends a view's click to AttachTaskActivity.onImageClicked along with the clicked view, and holds
 * a strong reference to the activity meanwhile.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class AttachTaskClickListener implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskClickListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onImageClicked(v);
    }
}
