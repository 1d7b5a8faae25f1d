/*
 * Adapts a dialog dismiss event into a call to AppUpdateAlertActivity's static
 * onUpdateDialogDismissed. It passes along the activity captured by create and the dismissed
 * dialog, so each listener stays bound to one activity.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;

final class AppUpdateDismissListener implements DialogInterface.OnDismissListener {
    private final AppUpdateAlertActivity activity;

    private AppUpdateDismissListener(final AppUpdateAlertActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(final AppUpdateAlertActivity activity) {
        return new AppUpdateDismissListener(activity);
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        AppUpdateAlertActivity.onUpdateDialogDismissed(activity, dialogInterface);
    }
}
