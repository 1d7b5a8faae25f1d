/*
 * A dialog click listener that forwards the dialog and the clicked item index n unchanged to
 * onImageOptionSelected on the activity captured by create, which alone decides what each index
 * means.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;

final class ProfileUpdateDialogListener implements DialogInterface.OnClickListener {
    private final ProfileUpdateActivity activity;

    private ProfileUpdateDialogListener(final ProfileUpdateActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final ProfileUpdateActivity activity) {
        return new ProfileUpdateDialogListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        activity.onImageOptionSelected(dialogInterface, n);
    }
}
