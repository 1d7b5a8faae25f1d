/*
 * Forwards context-menu creation for a member row to
 * GroupSubscriberActivity.MemberViewHolder.onCreateContextMenu, passing menu, view and menuInfo
 * unchanged. The holder is fixed at create time, so one listener serves exactly one holder.
 */
package quaridor.connectlybase.ui.group;

import android.view.ContextMenu;
import android.view.View;


final class GroupSubscriberContextMenuCreator implements View.OnCreateContextMenuListener {

	private final GroupSubscriberActivity.MemberViewHolder handler;

	private GroupSubscriberContextMenuCreator(GroupSubscriberActivity.MemberViewHolder handler) {
		this.handler = handler;
	}

	public static View.OnCreateContextMenuListener create(GroupSubscriberActivity.MemberViewHolder handler) {
		return new GroupSubscriberContextMenuCreator(handler);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		handler.onCreateContextMenu(menu, v, menuInfo);
	}
}
