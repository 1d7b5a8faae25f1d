package quaridor.connectlybase.ui.user;

import android.content.DialogInterface;

/**
 * Holds no state, so a single shared instance is reused; the dialog and button index go to
 * onErrorDialogDismissed.
 */
final class VerificationDismissListener implements DialogInterface.OnClickListener {
    private static final VerificationDismissListener INSTANCE;

    static {
        INSTANCE = new VerificationDismissListener();
    }

    private VerificationDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return VerificationDismissListener.INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        VerificationActivity.onErrorDialogDismissed(dialogInterface, n);
    }
}
