/*
 * One shared dialog button listener that passes every click, with its dialog and button index, to
 * ManageResourceCategoriesFragment's static dismissDialog; it holds no state, so one instance
 * serves all dialogs.
 */
package quaridor.connectlybase.ui.resources;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ManageResourceCategoriesFragment.dismissDialog(dialogInterface, i);
    }
}
