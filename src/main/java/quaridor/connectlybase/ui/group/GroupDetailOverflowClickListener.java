/*
 * Routes a menu-item click to GroupDetailActivity.onClearChatItemSelected with the held activity
 * and the clicked item. The boolean it returns tells the menu whether the click was handled.
 */
package quaridor.connectlybase.ui.group;

import android.view.MenuItem;

final class GroupDetailOverflowClickListener implements MenuItem.OnMenuItemClickListener {

	private final GroupDetailActivity activity;

	private GroupDetailOverflowClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem pItem) {
		return GroupDetailActivity.onClearChatItemSelected(activity, pItem);
	}

	public static MenuItem.OnMenuItemClickListener create(GroupDetailActivity pActivity) {
		return new GroupDetailOverflowClickListener(pActivity);
	}
}
