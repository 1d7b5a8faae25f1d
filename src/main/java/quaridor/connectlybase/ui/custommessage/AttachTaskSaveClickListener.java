/*
 * Sends a view click to AttachTaskActivity.onSaveClicked along with the clicked view.
 */
package quaridor.connectlybase.ui.custommessage;

import android.view.View;

final class AttachTaskSaveClickListener implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskSaveClickListener(AttachTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so listeners come only from this factory, typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskSaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked(v);
    }
}
