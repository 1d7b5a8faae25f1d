package quaridor.connectlybase.ui.custommessage;

import android.view.View;

/**
 * Routes clicks to onSaveClicked. It keeps no state, so every repeated click calls through again.
 */
final class AttachTaskClickListener4 implements View.OnClickListener {
    private final AttachTaskActivity activity;

    private AttachTaskClickListener4(AttachTaskActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AttachTaskActivity activity) {
        return new AttachTaskClickListener4(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked(v);
    }
}
