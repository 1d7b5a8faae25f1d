/*
 * Turns a dialog button press into a call to onUpdateClicked on the activity given at creation,
 * passing the dialog and the pressed button index through unchanged.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;

final class AppUpdateAlertClickListener implements DialogInterface.OnClickListener {
    private final AppUpdateAlertActivity activity;

    private AppUpdateAlertClickListener(AppUpdateAlertActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AppUpdateAlertActivity activity) {
        return new AppUpdateAlertClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onUpdateClicked(dialog, which);
    }
}
