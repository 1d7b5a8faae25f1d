/*
 * Dialog button listener that calls onRemoveConfirmed on the activity with the BasicUser captured
 * at creation, plus the dialog and the pressed button's which value. Which button was pressed is
 * decided in the activity, not here.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.BasicUser;

import android.content.DialogInterface;


final class GroupSubscriberDialogClickListener implements DialogInterface.OnClickListener {

	private final GroupSubscriberActivity activity;

	private final BasicUser user;

	private GroupSubscriberDialogClickListener(GroupSubscriberActivity activity, BasicUser user) {
		this.activity = activity;
		this.user = user;
	}

	public static DialogInterface.OnClickListener create(GroupSubscriberActivity activity, BasicUser user) {
		return new GroupSubscriberDialogClickListener(activity, user);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onRemoveConfirmed(user, dialog, which);
	}
}
