/*
 * A stateless dialog button listener shared as one static instance. getInstance() always returns
 * it, and each click forwards the dialog and button index to the static
 * UpdateGroupActivity.onDialogDismiss.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class UpdateGroupNegativeClickListener implements DialogInterface.OnClickListener {
    private static final UpdateGroupNegativeClickListener INSTANCE = new UpdateGroupNegativeClickListener();

    private UpdateGroupNegativeClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        UpdateGroupActivity.onDialogDismiss(dialogInterface, i);
    }
}
