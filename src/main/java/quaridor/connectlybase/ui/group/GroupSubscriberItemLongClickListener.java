/*
 * Long-click listener for a member row that delegates to MemberViewHolder.onLongClick and returns
 * its result, which Android uses to decide whether the long click was consumed.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class GroupSubscriberItemLongClickListener implements View.OnLongClickListener {

	private final GroupSubscriberActivity.MemberViewHolder handler;

	private GroupSubscriberItemLongClickListener(GroupSubscriberActivity.MemberViewHolder handler) {
		this.handler = handler;
	}

	public static View.OnLongClickListener create(GroupSubscriberActivity.MemberViewHolder handler) {
		return new GroupSubscriberItemLongClickListener(handler);
	}

	@Override
	public boolean onLongClick(View view) {
		return handler.onLongClick(view);
	}
}
