/*
 * Click listener bound to one MemberViewHolder that forwards the clicked view to its onItemClick;
 * the private constructor leaves create as the way to build it.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;


final class GroupSubscriberItemClickListener implements View.OnClickListener {

	private final GroupSubscriberActivity.MemberViewHolder handler;

	private GroupSubscriberItemClickListener(GroupSubscriberActivity.MemberViewHolder handler) {
		this.handler = handler;
	}

	public static View.OnClickListener create(GroupSubscriberActivity.MemberViewHolder handler) {
		return new GroupSubscriberItemClickListener(handler);
	}

	@Override
	public void onClick(View view) {
		handler.onItemClick(view);
	}
}
