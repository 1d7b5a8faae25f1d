/*
 * Dialog click callback that hands a confirmed unblock to
 * GroupBlockedUsersActivity.onUnblockConfirmed, together with the BasicUser fixed at creation and
 * the dialog and button index Android reports.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.content.DialogInterface;

final class BlockUserDialogListener implements DialogInterface.OnClickListener {
    private final GroupBlockedUsersActivity activity;

    private final BasicUser user;

    private BlockUserDialogListener(GroupBlockedUsersActivity activity, BasicUser user) {
        this.activity = activity;
        this.user = user;
    }

    /**
     * Each call builds a new listener bound to one user, so a dialog for another user needs its
     * own instance.
     */
    public static DialogInterface.OnClickListener create(GroupBlockedUsersActivity activity,
                                                         BasicUser user) {
        return new BlockUserDialogListener(activity, user);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onUnblockConfirmed(user, dialog, which);
    }
}
