/*
 * A stateless dialog button listener kept as a single static instance. getInstance() always
 * returns it, and each click hands the dialog and button index to the static
 * UpdateGroupActivity.onDialogCancel.
 */
package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

final class UpdateGroupPositiveClickListener implements DialogInterface.OnClickListener {
    private static final UpdateGroupPositiveClickListener INSTANCE = new UpdateGroupPositiveClickListener();

    private UpdateGroupPositiveClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        UpdateGroupActivity.onDialogCancel(dialogInterface, i);
    }
}
