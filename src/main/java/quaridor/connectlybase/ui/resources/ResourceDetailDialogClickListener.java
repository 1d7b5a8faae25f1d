/*
 * Forwards a dialog button press to the activity's onDeleteConfirmed, passing the dialog and the
 * pressed button's `which` value unchanged.
 */
package quaridor.connectlybase.ui.resources;

import android.content.DialogInterface;

final class ResourceDetailDialogClickListener implements DialogInterface.OnClickListener {
    private final ResourceDetailActivity activity;

    private ResourceDetailDialogClickListener(ResourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDeleteConfirmed(dialog, which);
    }

    /**
     * Each call returns a new listener tied to the given activity; the private constructor leaves
     * this as the only way to build one.
     */
    public static DialogInterface.OnClickListener create(ResourceDetailActivity activity) {
        return new ResourceDetailDialogClickListener(activity);
    }
}
