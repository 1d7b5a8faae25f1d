/*
 * Dialog button listener for confirming an unblock. It keeps the activity and the user chosen when
 * the dialog was built, and on a click passes that user, the dialog and the pressed button index
 * to onUnblockConfirmed.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.content.DialogInterface;

final class UnblockClickListener implements DialogInterface.OnClickListener {

    private final BlockedUsersActivity activity;
    private final BasicUser user;

    private UnblockClickListener(BlockedUsersActivity activity, BasicUser user) {
        this.activity = activity;
        this.user = user;
    }

    public static DialogInterface.OnClickListener create(
            BlockedUsersActivity activity, BasicUser user) {
        return new UnblockClickListener(activity, user);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onUnblockConfirmed(user, dialog, which);
    }

}
