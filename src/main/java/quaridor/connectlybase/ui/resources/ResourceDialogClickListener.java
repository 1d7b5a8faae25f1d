/*
 * Dialog button listener that binds an index chosen when it is created and forwards it, together
 * with the dialog and the button index the platform reports, to the management fragment's
 * onDeleteConfirmed.
 */
package quaridor.connectlybase.ui.resources;

import android.content.DialogInterface;

final class ResourceDialogClickListener implements DialogInterface.OnClickListener {
    private final ManageResourceCategoriesFragment owner;
    /**
     * Set at creation and separate from the index the dialog passes to onClick; the fragment
     * receives both.
     */
    private final int buttonIndex;

    private ResourceDialogClickListener(ManageResourceCategoriesFragment owner, int buttonIndex) {
        this.owner = owner;
        this.buttonIndex = buttonIndex;
    }

    public static DialogInterface.OnClickListener create(ManageResourceCategoriesFragment owner, int buttonIndex) {
        return new ResourceDialogClickListener(owner, buttonIndex);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.onDeleteConfirmed(buttonIndex, dialogInterface, i);
    }
}
