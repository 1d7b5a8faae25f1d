/*
 * A stateless listener shared through one instance built in the static initializer. Each dialog
 * button click forwards the dialog and button index to VerificationActivity's static
 * onErrorDialogDismissed, and no activity reference is held.
 */
package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;

final class VerificationCancelListener implements DialogInterface.OnClickListener {
    private static final VerificationCancelListener INSTANCE;

    static {
        INSTANCE = new VerificationCancelListener();
    }

    private VerificationCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return VerificationCancelListener.INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        VerificationActivity.onErrorDialogDismissed(dialogInterface, n);
    }
}
